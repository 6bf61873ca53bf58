/*
 * Defines the secondary (outlined) button family in several forms: text, string resource, loading
 * and icon-only, for both a flat and a graphic background. Each public variant picks a colour set
 * and a border colour set from the onBackground flag, then hands them to a shared internal button.
 * Colours are passed as lambdas that take the pressed state, so the internal button resolves them
 * at draw time. The loading overloads switch to a text-less loading button when isLoading is set
 * and otherwise call the plain overload. The private previews at the end render each variant on
 * both backgrounds.
 */
package com.selrorel.common.ui.components.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.buttons.internal.CustomButton
import com.selrorel.common.ui.components.buttons.internal.CustomButtonLoading
import com.selrorel.common.ui.components.buttons.internal.CustomIconOnlyButton
import com.selrorel.common.ui.previewHelpers.BackgroundGraphic
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.resourceEntryName

// ButtonSecondary(...isLoading: Boolean)

@Composable
fun ButtonSecondary(
    text: String,
    onClick: () -> Unit,
    testIdentifier: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    iconBefore: Int? = null,
    iconAfter: Int? = null,
    a11yText: String? = null,
    onBackground: Boolean = false,
    fillMaxWidth: Boolean = true,
    isLoading: Boolean = false,
) {
    // Only this branch applies fillMaxWidth to the modifier, because ButtonSecondaryLoading takes
    // no fillMaxWidth flag. The text, enabled and icon arguments are dropped because the loading
    // button shows none of them.
    if (isLoading) {
        // While loading, the button is shown disabled and clicks are ignored
        ButtonSecondaryLoading(
            onClick = { },
            testIdentifier = testIdentifier,
            modifier = if (fillMaxWidth) modifier.fillMaxWidth() else modifier,
            a11yText = a11yText,
            onBackground = onBackground,
        )
    } else {
        // Kotlin prefers the candidate that needs no default values, so this call resolves to the
        // ten-parameter overload below rather than back to this one. fillMaxWidth is passed on as
        // a flag, not applied to the modifier.
        ButtonSecondary(text, onClick, testIdentifier, modifier, enabled, iconBefore, iconAfter, a11yText, onBackground, fillMaxWidth)
    }
}


// ButtonSecondary(...)

@Composable
fun ButtonSecondary(
    text: String,
    onClick: () -> Unit,
    testIdentifier: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    iconBefore: Int? = null,
    iconAfter: Int? = null,
    a11yText: String? = null,
    onBackground: Boolean = false,
    fillMaxWidth: Boolean = true,
) {
    // Both branches return a function of the pressed state rather than fixed colours, so
    // CustomButton can swap the container colour while the button is held.
    val buttonColors = if (onBackground) getButtonColorsOnBackground() else getButtonColors()
    // The enabled flag is captured now and the pressed flag is supplied later, so a disabled
    // button keeps its disabled outline whatever the press state.
    val borderColor = if (onBackground) getBorderColorOnBackground(enabled) else getBorderColor(enabled)
    // The caller's modifier is passed unchanged, and CustomButton receives fillMaxWidth as a
    // separate flag.
    CustomButton(
        onClick = onClick,
        buttonColors = buttonColors,
        testIdentifier = testIdentifier,
        enabled = enabled,
        modifier = modifier,
        borderColor = borderColor,
        text = text,
        iconBefore = iconBefore,
        iconAfter = iconAfter,
        a11yText = a11yText,
        fillMaxWidth = fillMaxWidth,
    )
}

/**
 * Same loading switch as the text overload, but the label and test identifier both come from one
 * string resource id.
 */
@Composable
fun ButtonSecondary(
    resourceId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    iconBefore: Int? = null,
    iconAfter: Int? = null,
    a11yText: String? = null,
    onBackground: Boolean = false,
    fillMaxWidth: Boolean = true,
    isLoading: Boolean = false,
) {
    // The test identifier is derived from the resource in the same way as the non-loading path, so
    // tests can find the button in either state.
    if (isLoading) {
        // While loading, the button is shown disabled and clicks are ignored
        ButtonSecondaryLoading(
            onClick = { },
            testIdentifier = resourceEntryName(resourceId),
            modifier = if (fillMaxWidth) modifier.fillMaxWidth() else modifier,
            a11yText = a11yText,
            onBackground = onBackground,
        )
    } else {
        // Resolves to the nine-parameter resource overload for the same default-value reason as
        // the text variant.
        ButtonSecondary(resourceId, onClick, modifier, enabled, iconBefore, iconAfter, a11yText, onBackground, fillMaxWidth)
    }
}

// ButtonSecondary(...resourceId: Int...)

@Composable
fun ButtonSecondary(
    resourceId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    iconBefore: Int? = null,
    iconAfter: Int? = null,
    a11yText: String? = null,
    onBackground: Boolean = false,
    fillMaxWidth: Boolean = true,
) {
    val buttonColors = if (onBackground) getButtonColorsOnBackground() else getButtonColors()
    val borderColor = if (onBackground) getBorderColorOnBackground(enabled) else getBorderColor(enabled)
    // Deriving the identifier from the resource means callers of this overload cannot choose their
    // own test identifier.
    val testIdentifier = resourceEntryName(resourceId)
    // stringResource reads the label in composition, so it follows the current configuration's
    // locale.
    CustomButton(
        onClick = onClick,
        buttonColors = buttonColors,
        testIdentifier = testIdentifier,
        enabled = enabled,
        modifier = modifier,
        borderColor = borderColor,
        text = stringResource(resourceId),
        iconBefore = iconBefore,
        iconAfter = iconAfter,
        a11yText = a11yText,
        fillMaxWidth = fillMaxWidth,
    )
}


// ButtonSecondaryLoading(...)

@Composable
fun ButtonSecondaryLoading(
    onClick: () -> Unit,
    testIdentifier: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    a11yText: String? = null,
    onBackground: Boolean = false,
) {
    // enabled defaults to false here, so in the usual call the border lambda always yields the
    // disabled outline.
    val buttonColors = if (onBackground) getButtonColorsOnBackground() else getButtonColors()
    val borderColor = if (onBackground) getBorderColorOnBackground(enabled) else getBorderColor(enabled)
    // No text is given, so the loading button shows no label even when a resource was passed to
    // the outer overload.
    CustomButtonLoading(
        onClick = onClick,
        buttonColors = buttonColors,
        testIdentifier = testIdentifier,
        modifier = modifier,
        enabled = enabled,
        borderColor = borderColor,
        a11yText = a11yText,
    )
}


// ButtonSecondaryIconOnly(...)

@Composable
fun ButtonSecondaryIconOnly(
    testIdentifier: String,
    onClick: () -> Unit,
    icon: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    a11yText: String? = null,
    onBackground: Boolean = false,
    adaptToTextSize: Boolean = false,
) {
    // Uses the same colour and border functions as the text buttons, so the icon-only button
    // matches their look in every state.
    val buttonColors = if (onBackground) getButtonColorsOnBackground() else getButtonColors()
    val borderColor = if (onBackground) getBorderColorOnBackground(enabled) else getBorderColor(enabled)
    CustomIconOnlyButton(
        onClick = onClick,
        buttonColors = buttonColors,
        testIdentifier = testIdentifier,
        enabled = enabled,
        icon = icon,
        modifier = modifier,
        a11yText = a11yText,
        adaptToTextSize = adaptToTextSize,
        borderColor = borderColor,
    )
}

/**
 * The pressed and unpressed sets differ only in containerColor. For example, an enabled button
 * that is held gets the pressed background, and on release it goes back to Transparent. The label
 * and disabled colours are the same in both sets.
 */
@Composable
private fun getButtonColors(): @Composable (isPressed: Boolean) -> ButtonColors = { isPressed ->
    if (isPressed) ButtonDefaults.buttonColors(
        containerColor = MeineBigTheme.colors.button.backgroundFlat_secondary_background_pressed,
        contentColor =  MeineBigTheme.colors.button.backgroundFlat_secondary_label,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = MeineBigTheme.colors.button.backgroundFlat_secondary_label_disabled
    ) else ButtonDefaults.buttonColors(
        containerColor = Color.Transparent,
        contentColor =  MeineBigTheme.colors.button.backgroundFlat_secondary_label,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = MeineBigTheme.colors.button.backgroundFlat_secondary_label_disabled
    )
}

/**
 * Mirrors getButtonColors with the graphic-background theme colours. The container stays
 * transparent unless the button is pressed.
 */
@Composable
private fun getButtonColorsOnBackground(): @Composable (isPressed: Boolean) -> ButtonColors = { isPressed ->
    if (isPressed) ButtonDefaults.buttonColors(
        containerColor = MeineBigTheme.colors.button.backgroundGraphic_secondary_background_pressed,
        contentColor =  MeineBigTheme.colors.button.backgroundGraphic_secondary_label,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = MeineBigTheme.colors.button.backgroundGraphic_secondary_label_disabled
    ) else ButtonDefaults.buttonColors(
        containerColor = Color.Transparent,
        contentColor =  MeineBigTheme.colors.button.backgroundGraphic_secondary_label,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = MeineBigTheme.colors.button.backgroundGraphic_secondary_label_disabled
    )
}

/**
 * The enabled check comes first. For enabled = false and isPressed = true the result is the
 * disabled outline, not the pressed one.
 */
@Composable
private fun getBorderColor(enabled: Boolean): @Composable (isPressed: Boolean) -> Color = { isPressed ->
    if (!enabled) {
        MeineBigTheme.colors.button.backgroundFlat_secondary_outline_disabled
    } else if (isPressed) {
        // This branch is reached only while the button is enabled and held down.
        MeineBigTheme.colors.button.backgroundFlat_secondary_outline_pressed
    } else {
        MeineBigTheme.colors.button.backgroundFlat_secondary_outline
    }
}

/**
 * Same priority as getBorderColor (disabled, then pressed, then default), using the
 * graphic-background outline colours.
 */
@Composable
private fun getBorderColorOnBackground(enabled: Boolean): @Composable (isPressed: Boolean) -> Color = { isPressed ->
    if (!enabled) {
        MeineBigTheme.colors.button.backgroundGraphic_secondary_outline_disabled
    } else if (isPressed) {
        MeineBigTheme.colors.button.backgroundGraphic_secondary_outline_pressed
    } else {
        MeineBigTheme.colors.button.backgroundGraphic_secondary_outline
    }
}

// Previews
@Composable
@DefaultPreviews
private fun ButtonSecondaryPreview() = MeineBigTheme {
    // Uses the resource overload, so the preview's test identifier is derived from the string
    // resource.
    ButtonSecondary(
        resourceId = R.string.button_secondary_default,
        onClick = { },
    )
}

@Composable
@DefaultPreviews
private fun ButtonSecondaryIconBeforePreview() = MeineBigTheme {
    // Shows a leading icon next to the label.
    ButtonSecondary(
        resourceId = R.string.button_secondary_icon_before,
        onClick = { },
        iconBefore = R.drawable.ic_smiley_end,
    )
}

@Composable
@DefaultPreviews
private fun ButtonSecondaryIconAfterPreview() = MeineBigTheme {
    // Shows the same drawable after the label.
    ButtonSecondary(
        resourceId = R.string.button_secondary_icon_after,
        onClick = { },
        iconAfter = R.drawable.ic_smiley_end,
    )
}

@Composable
@DefaultPreviews
private fun ButtonSecondaryLoadingPreview() = MeineBigTheme {
    // The loading path ignores the label resource for display and uses it only for the test
    // identifier.
    ButtonSecondary(
        resourceId = R.string.button_secondary_loading,
        onClick = { },
        isLoading = true,
    )
}

@Composable
@DefaultPreviews
private fun ButtonSecondaryIconOnlyPreview() = MeineBigTheme {
    // The icon-only variant has no resource-based overload, so a literal test identifier is given.
    ButtonSecondaryIconOnly(
        testIdentifier = "ButtonSecondaryIconOnly",
        onClick = { },
        icon = R.drawable.ic_smiley_end,
    )
}

@Composable
@DefaultPreviews
private fun ButtonSecondaryGraphicPreview() = BackgroundGraphic {
    // The BackgroundGraphic previews pass onBackground = true, so they render the
    // graphic-background colour and outline sets.
    ButtonSecondary(
        resourceId = R.string.button_secondary_default,
        onClick = { },
        onBackground = true,
    )
}

@Composable
@DefaultPreviews
private fun ButtonSecondaryGraphicIconBeforePreview() = BackgroundGraphic {
    // Graphic-background counterpart of the leading-icon preview.
    ButtonSecondary(
        resourceId = R.string.button_secondary_icon_before,
        onClick = { },
        iconBefore = R.drawable.ic_smiley_end,
        onBackground = true,
    )
}

@Composable
@DefaultPreviews
private fun ButtonSecondaryGraphicIconAfterPreview() = BackgroundGraphic {
    // Graphic-background counterpart of the trailing-icon preview.
    ButtonSecondary(
        resourceId = R.string.button_secondary_icon_after,
        onClick = { },
        iconAfter = R.drawable.ic_smiley_end,
        onBackground = true,
    )
}

@Composable
@DefaultPreviews
private fun ButtonSecondaryGraphicLoadingPreview() = BackgroundGraphic {
    // Shows the disabled graphic-background outline, because the loading button defaults to
    // enabled = false.
    ButtonSecondary(
        resourceId = R.string.button_secondary_loading,
        onClick = { },
        onBackground = true,
        isLoading = true,
    )
}

@Composable
@DefaultPreviews
private fun ButtonSecondaryGraphicIconOnlyPreview() = BackgroundGraphic {
    // Shares its test identifier string with the flat icon-only preview.
    ButtonSecondaryIconOnly(
        testIdentifier = "ButtonSecondaryIconOnly",
        onClick = { },
        icon = R.drawable.ic_smiley_end,
        onBackground = true,
    )
}
