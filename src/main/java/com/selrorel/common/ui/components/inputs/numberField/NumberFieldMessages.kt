package com.selrorel.common.ui.components.inputs.numberField

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.textBodyStyle
import com.selrorel.common.ui.theme.MeineBigTheme

/**
 * Helper messages for an input field.
 *
 * In addition to the text, an icon and its color are displayed in order to reflect the
 * nature of the message.
 * Possible cases are:
 * - information
 * - success
 * - error.
 *
 * @param messages Elements to display.
 */
@Composable
fun NumberFieldMessages(messages: List<NumberFieldMessage>, modifier: Modifier = Modifier) {
    // The text line height is in sp, so it is converted with the current density. This keeps the
    // icon box aligned with the first text line at any font scale. It is computed once for all
    // messages.
    val lineHeightDp = with(LocalDensity.current) {
        textBodyStyle.lineHeight.toDp()
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list renders an empty Column with no rows.
        messages.forEach { message ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Icon box is slightly shorter than one text line
                Box(
                    modifier = Modifier.height(
                        height = lineHeightDp - 2.dp
                    ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(message.icon),
                        contentDescription = message.a11yIconText,
                        modifier = if (message.a11yIconText == null) {
                            // A null description means the info icon is decorative, so its
                            // semantics are cleared and screen readers announce only the message
                            // text. A success or error icon stays in the semantics tree so its
                            // prefix is read before the text.
                            Modifier
                                .size(16.dp)
                                .clearAndSetSemantics { }
                        } else Modifier.size(16.dp),
                        tint = message.color
                    )
                }
                // The text reuses the icon's tint so both convey the same state.
                TextBody(message.message, color = message.color)
            }
        }
    }
}

/**
 * This method returns the default message for an input field on a particular state. The fallback
 * information icon is always displayed when there is no validation.
 * @param text Message to display.
 * @param success Whether the validation was successful or not.
 * @param showValidation Whether the validation icons (success/error) should be used or the fallback
 * informational icon.
 */
@Composable
fun getDefaultNumberFieldMessage(
    text: String,
    success: Boolean,
    showValidation: Boolean
): NumberFieldMessage {
    // Icon, color and description all branch on the same two flags. When showValidation is false,
    // success is ignored in all three.
    return NumberFieldMessage(
        message = text,
        icon = if (!showValidation) {
            R.drawable.big_blue_info_kreis
        } else {
            if (success) R.drawable.big_check_kreis else R.drawable.big_alert
        },
        color = if (!showValidation) {
            MeineBigTheme.colors.inputField.backgroundFlat_enabled_label
        } else {
            if (success) {
                MeineBigTheme.colors.inputField.backgroundFlat_enabled_success_outline
            } else {
                MeineBigTheme.colors.inputField.backgroundFlat_enabled_error_outline
            }
        },
        a11yIconText = if (!showValidation) {
            null
        } else {
            if (success) {
                // Calling stringResource here is why this builder must run in composition.
                stringResource(R.string.InputFieldHelper_PrefixSuccessDescription)
            } else {
                stringResource(R.string.InputFieldHelper_PrefixErrorDescription)
            }
        }
    )
}

@Preview(showBackground = true)
@Composable
private fun NumberFieldMessagesPreview() {
    MeineBigTheme(
        darkTheme = false
    ) {
    }
}
