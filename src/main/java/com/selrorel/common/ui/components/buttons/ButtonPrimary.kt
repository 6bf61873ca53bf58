/*
 * Draws primary-styled buttons in three forms: a text button built from a string resource, a text
 * button built from a plain string, and an icon-only button. Each form picks one of two colour
 * factories by `onBackground`, then hands the result to a shared internal button. The text forms
 * switch to a loading button when `isLoading` is set. The factories return a composable lambda
 * that maps the pressed state to `ButtonColors` built from `MeineBigTheme`, so the colours are
 * resolved inside the internal button rather than here.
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
 * The resource overload resolves the label with `stringResource` and derives the test identifier
 * from the resource's entry name. Both calls use the same `resourceId`, so a label and its test id
 * always come from one resource.
 */
@Suppress("LongParameterList")
@Composable
fun ButtonPrimary(
    @StringRes resourceId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes iconBefore: Int? = null,
    @DrawableRes iconAfter: Int? = null,
    a11yText: String? = null,
    onBackground: Boolean = false,
    isLoading: Boolean = false,
    fillMaxWidth: Boolean = true,
) {
    // This holds a colour factory, not colours: the chosen lambda is called later with the current
    // pressed state.
    val getButtonColors = if (onBackground) getButtonColorsOnBackground() else getButtonColors()
    // `isLoading` takes precedence over `enabled`. While loading, the click handler is an empty
    // lambda, so taps do nothing. Icons and text are also not forwarded in this state.
    if (isLoading) {
        CustomButtonLoading(
            buttonColors = getButtonColors,
            modifier = modifier,
            fillMaxWidth = fillMaxWidth,
            a11yText = a11yText,
            testIdentifier = resourceEntryName(resourceId),
            onClick = {},
        )
    } else {
        CustomButton(
            buttonColors = getButtonColors,
            enabled = enabled,
            modifier = modifier,
            text = stringResource(id = resourceId),
            iconBefore = iconBefore,
            iconAfter = iconAfter,
            testIdentifier = resourceEntryName(resourceId),
            a11yText = a11yText,
            fillMaxWidth = fillMaxWidth,
            onClick = onClick,
        )
    }
}

/**
 * The plain-string overload needs an explicit `testIdentifier` because there is no resource name
 * to derive one from. It has no `fillMaxWidth` parameter, so both internal buttons fall back to
 * their own default for it.
 */
@Suppress("LongParameterList")
@Composable
fun ButtonPrimary(
    text: String,
    onClick: () -> Unit,
    testIdentifier: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes iconBefore: Int? = null,
    @DrawableRes iconAfter: Int? = null,
    a11yText: String? = null,
    onBackground: Boolean = false,
    isLoading: Boolean = false,
) {
    val getButtonColors = if (onBackground) getButtonColorsOnBackground() else getButtonColors()
    if (isLoading) {
        CustomButtonLoading(
            buttonColors = getButtonColors,
            modifier = modifier,
            a11yText = a11yText,
            testIdentifier = testIdentifier,
            onClick = {},
        )
    } else {
        CustomButton(
            buttonColors = getButtonColors,
            enabled = enabled,
            modifier = modifier,
            text = text,
            a11yText = a11yText,
            iconBefore = iconBefore,
            iconAfter = iconAfter,
            testIdentifier = testIdentifier,
            onClick = onClick,
        )
    }
}

/**
 * The icon-only variant has no loading state. `adaptToTextSize` is passed straight through to the
 * internal button.
 */
@Composable
fun ButtonPrimaryIconOnly(
    testIdentifier: String,
    onClick: () -> Unit,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    a11yText: String? = null,
    onBackground: Boolean = false,
    adaptToTextSize: Boolean = false,
) {
    val buttonColor = if (onBackground) getButtonColorsOnBackground() else getButtonColors()
    CustomIconOnlyButton(
        testIdentifier = testIdentifier,
        onClick = onClick,
        icon = icon,
        modifier = modifier,
        enabled = enabled,
        a11yText = a11yText,
        buttonColors = buttonColor,
        adaptToTextSize = adaptToTextSize,
    )
}

/**
 * Pressed and unpressed states share the same label colour and differ in container colour. For
 * example, `isPressed = true` yields the pressed flat background, and `false` yields the default
 * flat background. Only the unpressed branch sets disabled colours, so a pressed state keeps the
 * `ButtonDefaults` disabled colours.
 */
@Composable
private fun getButtonColors(): @Composable (Boolean) -> ButtonColors =
    { isPressed ->
        if (isPressed) {
            ButtonDefaults.buttonColors(
                containerColor =
                    MeineBigTheme.colors.button.backgroundFlat_primary_background_pressed,
                contentColor = MeineBigTheme.colors.button.backgroundFlat_primary_label,
            )
        } else {
            ButtonDefaults.buttonColors(
                containerColor =
                    MeineBigTheme.colors.button.backgroundFlat_primary_background_default,
                contentColor = MeineBigTheme.colors.button.backgroundFlat_primary_label,
                disabledContainerColor =
                    MeineBigTheme.colors.button.backgroundFlat_primary_background_disabled,
                disabledContentColor =
                    MeineBigTheme.colors.button.backgroundFlat_primary_label_disabled,
            )
        }
    }

/**
 * Same structure as the flat palette, but it uses the graphic-background tokens. Here the pressed
 * branch also sets disabled colours, with a transparent disabled container. In the unpressed
 * branch, the disabled container comes from the theme token instead.
 */
@Composable
private fun getButtonColorsOnBackground(): @Composable (Boolean) -> ButtonColors =
    { isPressed ->
        if (isPressed) {
            ButtonDefaults.buttonColors(
                containerColor =
                    MeineBigTheme.colors.button.backgroundGraphic_primary_background_pressed,
                contentColor = MeineBigTheme.colors.button.backgroundGraphic_primary_label,
                disabledContainerColor = Color.Transparent,
                disabledContentColor =
                    MeineBigTheme.colors.button.backgroundGraphic_primary_label_disabled,
            )
        } else {
            ButtonDefaults.buttonColors(
                containerColor =
                    MeineBigTheme.colors.button.backgroundGraphic_primary_background_default,
                contentColor = MeineBigTheme.colors.button.backgroundGraphic_primary_label,
                disabledContainerColor =
                    MeineBigTheme.colors.button.backgroundGraphic_primary_background_disabled,
                disabledContentColor =
                    MeineBigTheme.colors.button.backgroundGraphic_primary_label_disabled,
            )
        }
    }

/**
 * Every preview wraps its button in `MeineBigTheme` or `BackgroundGraphic`, because the colour
 * factories read `MeineBigTheme.colors` when they run.
 */
@DefaultPreviews
@Composable
private fun ButtonPrimaryPreview() {
    MeineBigTheme { ButtonPrimary(resourceId = R.string.loginDurchsuchen, onClick = {}) }
}

/**
 * Shows the leading-icon slot, using the same label as the plain preview so the layouts can be
 * compared.
 */
@DefaultPreviews
@Composable
private fun ButtonPrimaryIconBeforePreview() {
    MeineBigTheme {
        ButtonPrimary(resourceId = R.string.loginDurchsuchen, onClick = {}, iconBefore = R.drawable.home)
    }
}

@DefaultPreviews
@Composable
private fun ButtonPrimaryIconAfterPreview() {
    MeineBigTheme {
        ButtonPrimary(resourceId = R.string.loginDurchsuchen, onClick = {}, iconAfter = R.drawable.home)
    }
}

/**
 * Previews the flat icon-only variant, which has no label.
 */
@DefaultPreviews
@Composable
private fun ButtonPrimaryIconOnlyPreview() {
    MeineBigTheme { ButtonPrimaryIconOnly(icon = R.drawable.home, testIdentifier = "", onClick = {}) }
}

/**
 * The graphic previews pair `BackgroundGraphic` with `onBackground = true`, so the
 * graphic-background palette is shown over the surface it is meant for.
 */
@DefaultPreviews
@Composable
private fun ButtonPrimaryGraphicPreview() {
    BackgroundGraphic {
        ButtonPrimary(resourceId = R.string.loginDurchsuchen, onClick = {}, onBackground = true)
    }
}

@DefaultPreviews
@Composable
private fun ButtonPrimaryGraphicIconBeforePreview() {
    BackgroundGraphic {
        ButtonPrimary(
            resourceId = R.string.loginDurchsuchen,
            onClick = {},
            iconBefore = R.drawable.home,
            onBackground = true,
        )
    }
}

/**
 * Shows the trailing-icon slot with the graphic palette.
 */
@DefaultPreviews
@Composable
private fun ButtonPrimaryGraphicIconAfterPreview() {
    BackgroundGraphic {
        ButtonPrimary(
            resourceId = R.string.loginDurchsuchen,
            onClick = {},
            iconAfter = R.drawable.home,
            onBackground = true,
        )
    }
}

/**
 * Previews the icon-only button with the graphic palette over the background graphic.
 */
@DefaultPreviews
@Composable
private fun ButtonPrimaryGraphicIconOnlyPreview() {
    BackgroundGraphic {
        ButtonPrimaryIconOnly(
            icon = R.drawable.home,
            testIdentifier = "",
            onClick = {},
            onBackground = true,
        )
    }
}
