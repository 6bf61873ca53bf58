/*
 * Draws a password input: an optional label above a single-line outlined text field whose masking
 * and eye button follow caller-held state. The component stores nothing itself, so the caller owns
 * both value and passwordVisible and must flip passwordVisible inside togglePasswordVisibility
 * before the mask changes. One color set is chosen per call and shared by the label and the field.
 * Each test tag is built from testId plus a fixed suffix and passed through handleUniqueTestId.
 * The private previews show the empty, masked, visible-with-error and disabled states.
 */
package com.selrorel.common.ui.components.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.previewHelpers.PreviewDefaultsRouteMocks
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.theme.color.backgroundFlatTextFieldColors
import com.selrorel.common.ui.theme.color.backgroundGraphicTextFieldColors
import com.selrorel.common.ui.util.handleUniqueTestId

/**
 * Stateless password field; each keystroke only reaches the caller through onValueChange, so the
 * field shows whatever value the caller passes back.
 */
@Composable
fun PasswordTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String?,
    passwordVisible: Boolean,
    togglePasswordVisibility: () -> Unit,
    testId: String,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    enabled: Boolean = true,
    onBackgroundGraphic: Boolean = false,
    contentDescription: String? = null
) {
    // An explicit contentDescription overrides the label in the spoken text. It is only read when
    // label is non-null, so it is never null where it is used.
    val fallLabel = contentDescription ?: label
    // The label reads unfocused or disabled label colors from this set, and the field receives the
    // same set.
    val colors = if (onBackgroundGraphic) backgroundGraphicTextFieldColors() else backgroundFlatTextFieldColors()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With a null label, both the label and the 4dp spacer are skipped, and the field starts
        // at the top of the column.
        if (label != null) {
            // For example, label "Password" with no contentDescription gives the mandatory-prefix
            // string followed directly by "Password", with nothing added in between.
            val desc =
                stringResource(id = R.string.PasswordInputField_PrefixMandatoryDescription) + fallLabel
            // The caller's modifier goes on this label, not on the column or the field, so it has
            // no effect when label is null.
            Text(
                text = label,
                modifier = modifier
                    .semantics {
                        // This replaces the visible label text as what accessibility services
                        // announce for it.
                        this.contentDescription = desc
                        testTag = handleUniqueTestId("$testId-Label")
                    },
                color = if (enabled) colors.unfocusedLabelColor else colors.disabledLabelColor,
                fontSize = AppDimensions.regularFontSize,
                textAlign = TextAlign.Start,
                lineHeight = AppDimensions.regularLineHeight,
                style = bigTextRegular.titleMedium
            )
            Spacer(modifier = Modifier.height(4.dp))
        }

        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .semantics { testTag = handleUniqueTestId("$testId-InputField") },
            enabled = enabled,
            readOnly = false,
            textStyle = bigTextRegular.titleMedium.copy(
                lineHeight = AppDimensions.regularLineHeight
            ),
            // The visibility toggle is only offered once something has been typed
            trailingIcon = if (value.isNotEmpty()) {
                {
                    // The description names the action the tap will do: while the password is
                    // shown, it offers to hide it.
                    val toggleDesc = if (passwordVisible)
                        stringResource(R.string.PasswordInputField_HidePasswordDescription)
                    else
                        stringResource(R.string.PasswordInputField_ShowPasswordDescription)
                    // Tapping only calls the caller's callback; nothing changes here unless the
                    // caller updates passwordVisible.
                    IconButton(
                        onClick = togglePasswordVisibility,
                        modifier = Modifier.semantics {
                            this.contentDescription = toggleDesc
                            testTag = handleUniqueTestId("$testId-VisibilityButton")
                        }
                    ) {
                        // The icon shows the target state (crossed eye while visible). Its
                        // description is null because the enclosing button already carries
                        // toggleDesc, which avoids announcing it twice.
                        Icon(
                            imageVector = if (passwordVisible) Icons.Outlined.VisibilityOff else Icons.Outlined.Visibility,
                            contentDescription = null,
                            modifier = Modifier.semantics {
                                testTag = handleUniqueTestId("$testId-VisibilityButton-icon")
                            }
                        )
                    }
                }
            } else {
                // With empty input there is no button, but passwordVisible keeps its value, so
                // text typed later appears in whatever mode the caller last set.
                null
            },
            isError = isError,
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password
            ),
            singleLine = true,
            colors = colors
        )
    }
}

/**
 * Preview of the flat-background variant inside the navigation bar scaffold, using mock route
 * data.
 */
@DefaultPreviews
@Composable
private fun PasswordTextFieldPreview() {
    NavBarPreview(
        PreviewDefaultsRouteMocks.routeDashboard,
        PreviewDefaultsRouteMocks.navBarItems
    ) {
        PreviewTextFieldColumn(onBackgroundGraphic = false)
    }
}

/**
 * Lays out the four sample states. The onBackgroundGraphic flag is passed to every field so the
 * same column can show either color set.
 */
@Composable
private fun PreviewTextFieldColumn(onBackgroundGraphic: Boolean) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty value shows the field with no visibility button.
        PasswordTextField(
            value = "",
            onValueChange = {},
            label = "Password empty",
            passwordVisible = false,
            togglePasswordVisibility = {},
            testId = "PasswordTextField",
            isError = false,
            onBackgroundGraphic = onBackgroundGraphic
        )
        // A filled value with passwordVisible false is masked and offers the show button.
        PasswordTextField(
            value = "asdf1234",
            onValueChange = {},
            label = "Password hidden",
            passwordVisible = false,
            togglePasswordVisibility = {},
            testId = "PasswordTextField",
            isError = false,
            onBackgroundGraphic = onBackgroundGraphic
        )
        // Shows the error styling with plain text and the hide button.
        PasswordTextField(
            value = "asdf1234",
            onValueChange = {},
            label = "Password with Error",
            passwordVisible = true,
            togglePasswordVisibility = {},
            testId = "PasswordTextField",
            isError = true,
            onBackgroundGraphic = onBackgroundGraphic
        )
        // Disabled while also in error, which shows how the disabled label color and the field's
        // disabled state combine.
        PasswordTextField(
            value = "asdf1234",
            onValueChange = {},
            label = "Password disabled",
            passwordVisible = true,
            togglePasswordVisibility = {},
            testId = "PasswordTextField",
            isError = true,
            enabled = false,
            onBackgroundGraphic = onBackgroundGraphic
        )
        // Trailing space so the last field's bottom edge is not flush with the column end.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
