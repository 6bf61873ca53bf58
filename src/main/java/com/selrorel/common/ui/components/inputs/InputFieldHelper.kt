package com.selrorel.common.ui.components.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.previewHelpers.PreviewDefaultsRouteMocks
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.util.handleUniqueTestId

/**
 * The function `backgroundFlatInputFieldHelperColors` returns the colors for the `InputFieldHelper`
 * composable.
 *
 * @return The function `backgroundFlatInputFieldHelperColors()` is returning an instance of the
 * `InputFieldHelperColors` class that represents the colors to be used for the `InputFieldHelper`
 * composable on background surface and not background graphic.
 */
@Composable
private fun backgroundFlatInputFieldHelperColors() = InputFieldHelperColors(
    MeineBigTheme.colors.inputFieldHelper.backgroundFlat_enabled_content,
    MeineBigTheme.colors.inputFieldHelper.backgroundFlat_enabled_success_content,
    MeineBigTheme.colors.inputFieldHelper.backgroundFlat_enabled_error_content,
    MeineBigTheme.colors.inputFieldHelper.backgroundFlat_disabled_content
)
/**
 * The function `backgroundGraphicInputFieldHelperColors` returns the colors for the `InputFieldHelper`
 * composable.
 *
 * @return The function `backgroundGraphicInputFieldHelperColors()` is returning an instance of the
 * `InputFieldHelperColors` class that represents the colors to be used for the `InputFieldHelper`
 * composable on background graphic.
 */
@Composable
private fun backgroundGraphicInputFieldHelperColors() = InputFieldHelperColors(
    MeineBigTheme.colors.inputFieldHelper.backgroundGraphic_enabled_content,
    MeineBigTheme.colors.inputFieldHelper.backgroundGraphic_enabled_success_content,
    MeineBigTheme.colors.inputFieldHelper.backgroundGraphic_enabled_error_content,
    MeineBigTheme.colors.inputFieldHelper.backgroundGraphic_disabled_content
)
/**
 * The InputFieldHelper function displays a row with an optional icon and text indicating the status
 * of an input field.
 *
 * @param text The `text` parameter in the `InputFieldHelper` composable function represents the text
 * that will be displayed in the helper field. It could be used to provide additional information or
 * instructions related to the input field for the user.
 * @param enable The `enable` parameter in the InputFieldHelper composable function is a Boolean flag
 * that determines whether the helper is shown in its enabled state. When set to `true`, a status icon
 * is shown and the success or error color is used. When set to `false`, no icon is shown and the
 * disabled color is used.
 * @param success The `success` parameter in the `InputFieldHelper` composable function is a Boolean
 * flag that indicates whether the input field is in a success state or not. When `success` is `true`,
 * it typically means that the input has been successfully validated or accepted, and the UI can
 * reflect this
 * @param testId The `testId` parameter in the `InputFieldHelper` composable function is used to
 * provide a unique identifier for testing purposes. This identifier can be used in UI tests to locate
 * and interact with the elements within this composable.
 * @param modifier The `modifier` parameter in the `InputFieldHelper` composable function is used to
 * apply various layout modifications to the composable. It allows you to customize the appearance and
 * behavior of the `InputFieldHelper` composable by chaining different modifiers such as padding,
 * size, and alignment.
 * @param onBackgroundGraphic The `onBackgroundGraphic` parameter in the `InputFieldHelper` composable
 * function determines whether the background of the input field should contain a graphic background or not. When `true` the colors for background
 * flat will be overridden with the colors for background on graphics. This parameter allows for customization of the input field helper
 */
@Composable
fun InputFieldHelper(
    text: String,
    enable: Boolean,
    success: Boolean,
    testId: String,
    modifier: Modifier = Modifier,
    onBackgroundGraphic: Boolean = false
) {
    // One color set is chosen for the whole row. The graphic set replaces the flat set entirely
    // rather than mixing with it.
    val colors = if (onBackgroundGraphic) backgroundGraphicInputFieldHelperColors() else backgroundFlatInputFieldHelperColors()
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Disabled takes precedence over success, so enable=false with success=true still uses
        // disabledContent. Success only picks between the two enabled colors, and error is the
        // fallback.
        val color = when {
            !enable -> colors.disabledContent
            success -> colors.enabledSuccessContent
            else -> colors.enabledErrorContent
        }
        // The icon and its spacer exist only when enabled, so a disabled helper's text starts at
        // the row's start edge with no 4dp offset.
        if (enable) {
            val prefixIcon = when {
                success -> painterResource(R.drawable.big_icons_checkmark)
                else -> painterResource(R.drawable.big_icons_cross)
            }

            // The description follows the same success test as the icon, so the spoken status
            // always matches the drawn checkmark or cross.
            val contentDescription = when {
                success -> stringResource(R.string.InputFieldHelper_PrefixSuccessDescription)
                else -> stringResource(R.string.InputFieldHelper_PrefixErrorDescription)
            }
            val prefixIconModifier = Modifier
                .size(16.dp)
                .semantics(mergeDescendants = false, properties = remember(testId) { { testTag = handleUniqueTestId("$testId-icon") } })
            // The icon takes the same tint as the text, so its color follows the disabled >
            // success > error order above.
            Icon(
                painter = prefixIcon,
                contentDescription = contentDescription,
                modifier = prefixIconModifier,
                tint = color
            )
            // This gap exists only when the icon is drawn, because it sits inside the enable
            // branch.
            Spacer(Modifier.width(4.dp))
        }
        // mergeDescendants = false keeps the text as its own semantics node, so tests can find it
        // by its tag apart from the icon.
        val textModifier = Modifier.semantics(mergeDescendants = false, properties = remember(testId) { { testTag = handleUniqueTestId("$testId-text") } })
        Text(
            text = text,
            modifier = textModifier,
            color = color,
            fontSize = AppDimensions.regularFontSize,
            lineHeight = AppDimensions.regularLineHeight,
            textAlign = TextAlign.Start,
            style = bigTextRegular.titleMedium
        )
    }
}
@DefaultPreviews
@Composable
private fun InputFieldHelperPreview() {
    NavBarPreview(
        PreviewDefaultsRouteMocks.routeDashboard,
        PreviewDefaultsRouteMocks.navBarItems
    ) {
        // false shows the flat-background color set. Pass true to preview the graphic-background
        // colors.
        PreviewTextFieldColumn(false)
    }
}
/**
 * The `PreviewTextFieldColumn` function in Kotlin creates a column layout displaying different states
 * of an `InputFieldHelper` component with customizable background options.
 *
 * @param onBackgroundGraphic The `onBackgroundGraphic` parameter is a boolean flag that determines
 * whether the background of the `InputFieldHelper` components in the `PreviewTextFieldColumn`
 * composable will be graphic or not. When `true`, the background will be graphic; when `false`, the
 * background will be plain.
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

        // All three rows pass the same testId, so each row's icon and text tags are built from
        // "password-length" plus a suffix.
        InputFieldHelper("InputFieldHelper enabled and success", true, true, "password-length", onBackgroundGraphic = onBackgroundGraphic)
        InputFieldHelper("InputFieldHelper enabled and error", true, false, "password-length", onBackgroundGraphic = onBackgroundGraphic)
        // success is true here on purpose, to show that a disabled helper ignores it: no icon and
        // the disabled color.
        InputFieldHelper("InputFieldHelper disabled", false, true, "password-length", onBackgroundGraphic = onBackgroundGraphic)
        Spacer(modifier = Modifier.height(16.dp))
    }
}
