/*
 * Tertiary-style buttons. Each public composable picks one of two color providers from
 * `onBackground` and passes it, with its other arguments, to a shared internal button:
 * `CustomButton`, `CustomIconOnlyButton` or `CustomButtonLoading`. A color provider is a
 * composable lambda that maps a pressed flag to `ButtonColors`, so theme colors are read wherever
 * the internal button calls it. The string-resource overload resolves the label and builds the
 * test identifier from one resource id. The previews at the end show every variant in the plain
 * theme and on a graphic background.
 */
package com.selrorel.common.ui.components.buttons

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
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

/**
 * TertiaryButton for use on normal background.
 * To use on graphic background set [onBackground].
 *
 * @see ButtonTertiary
 * @see ButtonTertiaryIconOnly
 * @see ButtonTertiaryLoading
 */
@Composable
fun ButtonTertiary(
    text: String,
    onClick: () -> Unit,
    testIdentifier: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes iconBefore: Int? = null,
    @DrawableRes iconAfter: Int? = null,
    a11yText: String? = null,
    onBackground: Boolean = false,
    fillMaxWidth: Boolean = true,
    isLoading: Boolean = false,
) {
    // Only the colors are decided here; every other argument passes through unchanged. For
    // example, `onBackground = true` selects the graphic palette, so the label uses
    // `backgroundGraphic_tertiary_label` instead of `backgroundFlat_tertiary_label`.
    CustomButton(
        onClick = onClick,
        buttonColors = if (onBackground) getButtonColorsOnBackground() else getButtonColors(),
        testIdentifier = testIdentifier,
        enabled = enabled,
        modifier = modifier,
        a11yText = a11yText,
        text = text,
        iconBefore = iconBefore,
        iconAfter = iconAfter,
        fillMaxWidth = fillMaxWidth,
        isLoading = isLoading,
    )
}

/**
 * TertiaryButton with its text taken from a string resource; the resource's entry name
 * is used as test identifier.
 * To use on graphic background set [onBackground].
 *
 * @see ButtonTertiary
 * @see ButtonTertiaryIconOnly
 * @see ButtonTertiaryLoading
 */
@Composable
fun ButtonTertiary(
    @StringRes resourceId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes iconBefore: Int? = null,
    @DrawableRes iconAfter: Int? = null,
    a11yText: String? = null,
    onBackground: Boolean = false,
    fillMaxWidth: Boolean = true,
    isLoading: Boolean = false,
) {
    // The text and the test identifier come from the same `resourceId`. Translated text never
    // changes the identifier, but renaming the resource entry changes the identifier that tests
    // look for.
    CustomButton(
        onClick = onClick,
        text = stringResource(resourceId),
        buttonColors = if (onBackground) getButtonColorsOnBackground() else getButtonColors(),
        testIdentifier = resourceEntryName(resourceId),
        enabled = enabled,
        modifier = modifier,
        a11yText = a11yText,
        iconBefore = iconBefore,
        iconAfter = iconAfter,
        fillMaxWidth = fillMaxWidth,
        isLoading = isLoading,
    )
}

/**
 * @param adaptToTextSize CustomIconOnlyButton can grow with text sizes.
 *
 * @see ButtonTertiary
 * @see ButtonTertiaryIconOnly
 * @see ButtonTertiaryLoading
 */
@Composable
fun ButtonTertiaryIconOnly(
    testIdentifier: String,
    onClick: () -> Unit,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    a11yText: String? = null,
    onBackground: Boolean = false,
    adaptToTextSize: Boolean = false,
) {
    // No text is passed, so `a11yText` is the only descriptive string this variant forwards.
    // `adaptToTextSize` is handed on as given, and `fillMaxWidth` is not available here.
    CustomIconOnlyButton(
        onClick = onClick,
        buttonColors = if (onBackground) getButtonColorsOnBackground() else getButtonColors(),
        testIdentifier = testIdentifier,
        enabled = enabled,
        icon = icon,
        adaptToTextSize = adaptToTextSize,
        modifier = modifier,
        a11yText = a11yText,
    )
}

/**
 * @see ButtonTertiary
 * @see ButtonTertiaryIconOnly
 * @see ButtonTertiaryLoading
 */
@Composable
fun ButtonTertiaryLoading(
    onClick: () -> Unit,
    testIdentifier: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    a11yText: String? = null,
    onBackground: Boolean = false,
) {
    // Unlike the text variants, this one takes no label, icons or `isLoading` flag, and it
    // forwards only the colors, identifier, modifier, enabled state and `a11yText`.
    CustomButtonLoading(
        onClick = onClick,
        buttonColors = if (onBackground) getButtonColorsOnBackground() else getButtonColors(),
        testIdentifier = testIdentifier,
        modifier = modifier,
        enabled = enabled,
        a11yText = a11yText,
    )
}

/**
 * Palette for ordinary backgrounds. It returns a lambda instead of ready `ButtonColors`, so the
 * caller supplies `isPressed` and the theme is read each time the lambda is invoked inside
 * composition.
 */
@Composable
private fun getButtonColors(): @Composable (isPressed: Boolean) -> ButtonColors {
    // The lambda is annotated `@Composable` because it reads `MeineBigTheme.colors`, which
    // requires a composition context.
    return { isPressed ->
        if (isPressed) {
            // The pressed branch sets only the container and content colors, so its disabled
            // colors are whatever `ButtonDefaults.buttonColors` supplies by default.
            ButtonDefaults.buttonColors(
                containerColor = MeineBigTheme.colors.button.backgroundFlat_tertiary_background_pressed,
                contentColor = MeineBigTheme.colors.button.backgroundFlat_tertiary_label,
            )
        } else {
            // The container is transparent both when enabled and when disabled, so at rest only
            // the label color shows whether the button is enabled.
            ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = MeineBigTheme.colors.button.backgroundFlat_tertiary_label,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = MeineBigTheme.colors.button.backgroundFlat_tertiary_label_disabled,
            )
        }
    }
}

/**
 * Same structure as the flat palette, but it uses the `backgroundGraphic_*` tokens for placement
 * over images or colored surfaces.
 */
@Composable
private fun getButtonColorsOnBackground(): @Composable (isPressed: Boolean) -> ButtonColors {
    // As in the flat provider, the result depends only on `isPressed` and the current theme
    // values. It holds no state between calls.
    return { isPressed ->
        if (isPressed) {
            // Unlike the flat pressed branch, this one also sets the disabled colors, matching the
            // rest state, so a disabled button looks the same whatever `isPressed` is.
            ButtonDefaults.buttonColors(
                containerColor = MeineBigTheme.colors.button.backgroundGraphic_tertiary_background_pressed,
                contentColor = MeineBigTheme.colors.button.backgroundGraphic_tertiary_label,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = MeineBigTheme.colors.button.backgroundGraphic_tertiary_label_disabled,
            )
        } else {
            // The rest state is transparent with the graphic label color. Only the pressed state
            // adds a visible container.
            ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = MeineBigTheme.colors.button.backgroundGraphic_tertiary_label,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = MeineBigTheme.colors.button.backgroundGraphic_tertiary_label_disabled,
            )
        }
    }
}

// region Preview

@DefaultPreviews
@Composable
private fun ButtonTertiaryPreview() {
    // The color providers read `MeineBigTheme.colors`, so each preview wraps the button in the
    // theme before rendering it.
    MeineBigTheme {
        ButtonTertiary(
            text = "Button Label",
            onClick = {},
            testIdentifier = "preview",
            onBackground = false,
            isLoading = false,
        )
    }
}

/**
 * The preview passes an icon resource, showing `iconBefore` next to the label.
 */
@DefaultPreviews
@Composable
private fun ButtonTertiaryIconBeforePreview() {
    MeineBigTheme {
        ButtonTertiary(
            text = "Button Label",
            onClick = {},
            iconBefore = R.drawable.ic_check_mark,
            testIdentifier = "preview",
            onBackground = false,
            isLoading = false,
        )
    }
}

/**
 * Same label as before but with `iconAfter`, so the two previews can be compared side by side.
 */
@DefaultPreviews
@Composable
private fun ButtonTertiaryIconAfterPreview() {
    MeineBigTheme {
        ButtonTertiary(
            text = "Button Label",
            onClick = {},
            iconAfter = R.drawable.ic_check_mark,
            testIdentifier = "preview",
            onBackground = false,
            isLoading = false,
        )
    }
}

/**
 * The loading variant has no label, so only its colors and identifier are set.
 */
@DefaultPreviews
@Composable
private fun ButtonTertiaryLoadingPreview() {
    MeineBigTheme {
        ButtonTertiaryLoading(
            onClick = {},
            testIdentifier = "preview",
            onBackground = false,
        )
    }
}

/**
 * The icon-only preview keeps `adaptToTextSize` at its default of false.
 */
@DefaultPreviews
@Composable
private fun ButtonTertiaryIconOnlyPreview() {
    MeineBigTheme {
        ButtonTertiaryIconOnly(
            onClick = {},
            icon = R.drawable.ic_check_mark,
            testIdentifier = "preview",
            onBackground = false,
        )
    }
}

/**
 * From here on, the previews set `onBackground = true` and use `BackgroundGraphic` instead of
 * `MeineBigTheme` directly, so the graphic palette is shown on a backdrop.
 */
@DefaultPreviews
@Composable
private fun ButtonTertiaryGraphicPreview() {
    BackgroundGraphic {
        ButtonTertiary(
            text = "Button Label",
            onClick = {},
            onBackground = true,
            testIdentifier = "preview",
            isLoading = false,
        )
    }
}

/**
 * Graphic-palette counterpart of the icon-before preview.
 */
@DefaultPreviews
@Composable
private fun ButtonTertiaryGraphicIconBeforePreview() {
    BackgroundGraphic {
        ButtonTertiary(
            text = "Button Label",
            onClick = {},
            iconBefore = R.drawable.ic_check_mark,
            onBackground = true,
            testIdentifier = "preview",
            isLoading = false,
        )
    }
}

/**
 * Graphic-palette counterpart of the icon-after preview.
 */
@DefaultPreviews
@Composable
private fun ButtonTertiaryGraphicIconAfterPreview() {
    BackgroundGraphic {
        ButtonTertiary(
            text = "Button Label",
            onClick = {},
            iconAfter = R.drawable.ic_check_mark,
            onBackground = true,
            testIdentifier = "preview",
            isLoading = false,
        )
    }
}

/**
 * Graphic-palette loading preview; apart from `onBackground`, it takes the same arguments as the
 * plain loading preview.
 */
@DefaultPreviews
@Composable
private fun ButtonTertiaryGraphicLoadingPreview() {
    BackgroundGraphic {
        ButtonTertiaryLoading(
            onClick = {},
            onBackground = true,
            testIdentifier = "preview",
        )
    }
}

/**
 * The last preview covers the icon-only variant on the graphic background, so each public
 * composable has one preview per palette.
 */
@DefaultPreviews
@Composable
private fun ButtonTertiaryGraphicIconOnlyPreview() {
    BackgroundGraphic {
        ButtonTertiaryIconOnly(
            onClick = {},
            icon = R.drawable.ic_check_mark,
            onBackground = true,
            testIdentifier = "preview",
        )
    }
}

// endregion
