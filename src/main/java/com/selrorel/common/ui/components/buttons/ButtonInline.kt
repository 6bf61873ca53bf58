/*
 * Provides inline buttons, meaning buttons with a transparent container, a rectangular shape and
 * no ripple, in four forms: with given text, with text taken from a string resource, icon only,
 * and loading. Each public composable turns the ripple off through LocalRippleConfiguration, which
 * is why the file opts in to ExperimentalMaterial3Api. Each one then picks a colour factory from
 * onBackground and passes its parameters on to an internal CustomButton, CustomIconOnlyButton or
 * CustomButtonLoading. The colour factories return composable functions from a pressed flag to
 * ButtonColors rather than fixed colours. The previews render every form once under MeineBigTheme
 * and once on BackgroundGraphic.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.selrorel.common.ui.components.buttons

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.buttons.internal.CustomButton
import com.selrorel.common.ui.components.buttons.internal.CustomButtonLoading
import com.selrorel.common.ui.components.buttons.internal.CustomIconOnlyButton
import com.selrorel.common.ui.previewHelpers.BackgroundGraphic
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.resourceEntryName

/**
 * This overload takes text that is already resolved and a test identifier given explicitly by the
 * caller. It has no isLoading parameter, so CustomButton's own default for it applies. It passes
 * TextAlign.Unspecified, whereas the resource overload defaults to Start.
 */
@Composable
fun ButtonInline(
    text: String,
    onClick: () -> Unit,
    testIdentifier: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes iconBefore: Int? = null,
    @DrawableRes iconAfter: Int? = null,
    a11yText: String? = null,
    onBackground: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    fillMaxWidth: Boolean = false
) {
    // Inline buttons show no ripple
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        // The value chosen here is a function of the pressed state, not a ButtonColors. The colour
        // is therefore resolved only when that function is called with the current press state.
        val buttonColors = if (onBackground) getButtonColorsOnBackground() else getButtonColors()

        // RectangleShape together with the default zero padding leaves no rounded container and no
        // space around the label and icons. Callers can widen the hit area through contentPadding.
        CustomButton(
            text = text,
            onClick = onClick,
            buttonColors = buttonColors,
            modifier = modifier,
            enabled = enabled,
            iconBefore = iconBefore,
            iconAfter = iconAfter,
            a11yText = a11yText,
            shape = RectangleShape,
            contentPadding = contentPadding,
            fillMaxWidth = fillMaxWidth,
            testIdentifier = testIdentifier,
            textAlign = TextAlign.Unspecified
        )
    }
}

/**
 * This overload resolves its label with stringResource. It derives the test identifier from the
 * resource id, so callers cannot supply one. It adds isLoading, and its textAlign defaults to
 * Start.
 */
@Composable
fun ButtonInline(
    @StringRes resourceId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes iconBefore: Int? = null,
    @DrawableRes iconAfter: Int? = null,
    a11yText: String? = null,
    onBackground: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    fillMaxWidth: Boolean = false,
    isLoading: Boolean = false,
    textAlign: TextAlign = TextAlign.Start
) {
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        val buttonColors = if (onBackground) getButtonColorsOnBackground() else getButtonColors()

        // The identifier depends only on resourceId and not on the resolved text. It therefore
        // stays the same when the displayed string changes with the language.
        CustomButton(
            text = stringResource(resourceId),
            onClick = onClick,
            buttonColors = buttonColors,
            modifier = modifier,
            enabled = enabled,
            iconBefore = iconBefore,
            iconAfter = iconAfter,
            a11yText = a11yText,
            shape = RectangleShape,
            contentPadding = contentPadding,
            fillMaxWidth = fillMaxWidth,
            isLoading = isLoading,
            textAlign = textAlign,
            testIdentifier = resourceEntryName(resourceId)
        )
    }
}

/**
 * The icon-only form forwards no shape or padding, so those come from CustomIconOnlyButton. The
 * adaptToTextSize flag is passed through unchanged.
 */
@Composable
fun ButtonInlineIconOnly(
    testIdentifier: String,
    onClick: () -> Unit,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    a11yText: String? = null,
    onBackground: Boolean = false,
    adaptToTextSize: Boolean = false
) {
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        val buttonColors = if (onBackground) getButtonColorsOnBackground() else getButtonColors()

        CustomIconOnlyButton(
            onClick = onClick,
            buttonColors = buttonColors,
            enabled = enabled,
            icon = icon,
            modifier = modifier,
            a11yText = a11yText,
            adaptToTextSize = adaptToTextSize,
            testIdentifier = testIdentifier
        )
    }
}

/**
 * The loading form takes no text or icons. Its padding is fixed at zero on both axes, and callers
 * cannot change it.
 */
@Composable
fun ButtonInlineLoading(
    onClick: () -> Unit,
    testIdentifier: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    a11yText: String? = null,
    onBackground: Boolean = false
) {
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        val buttonColors = if (onBackground) getButtonColorsOnBackground() else getButtonColors()

        CustomButtonLoading(
            onClick = onClick,
            buttonColors = buttonColors,
            modifier = modifier,
            enabled = enabled,
            a11yText = a11yText,
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
            testIdentifier = testIdentifier
        )
    }
}

// Colours depend on whether the button is currently pressed
@Composable
private fun getButtonColors(): @Composable (isPressed: Boolean) -> ButtonColors =  { isPressed ->
    if (isPressed) {
        // Only the container and content colours are set for the pressed state. The disabled
        // colours here are left at the ButtonDefaults.buttonColors defaults.
        ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = MeineBigTheme.colors.button.backgroundFlat_inline_label_pressed
        )
    } else {
        // Both the enabled and the disabled container stay transparent. The label colour is the
        // only thing that tells enabled, pressed and disabled apart.
        ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = MeineBigTheme.colors.button.backgroundFlat_inline_label,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = MeineBigTheme.colors.button.backgroundFlat_inline_label_disabled
        )
    }
}

/**
 * Mirrors getButtonColors but reads the backgroundGraphic tokens, for buttons drawn over a graphic
 * background. Unlike the flat variant, it sets disabled colours in both the pressed and the
 * released branch.
 */
@Composable
private fun getButtonColorsOnBackground(): @Composable (isPressed: Boolean) -> ButtonColors =  { isPressed ->
    if (isPressed) {
        // In the pressed state, the disabled label uses the primary-label disabled token. The
        // released branch below uses the inline-label disabled token instead.
        ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = MeineBigTheme.colors.button.backgroundGraphic_inline_label_pressed,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = MeineBigTheme.colors.button.backgroundGraphic_primary_label_disabled
        )
    } else {
        ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = MeineBigTheme.colors.button.backgroundGraphic_inline_label,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = MeineBigTheme.colors.button.backgroundGraphic_inline_label_disabled
        )
    }
}

// region: Preview

@DefaultPreviews
@Composable
private fun ButtonInlinePreview() {
    // The previews are wrapped in MeineBigTheme, whose colors the colour factories read when they
    // build ButtonColors.
    MeineBigTheme {
        Column {
            // Pairs the text overload with an explicit identifier.
            ButtonInline(text = "Inline", onClick = {}, testIdentifier = "button")
            // Uses the resource overload, whose identifier comes from the name of
            // features_meine_big_alle_anzeigen.
            ButtonInline(R.string.features_meine_big_alle_anzeigen, onClick = {})
        }
    }
}

@DefaultPreviews
@Composable
private fun ButtonInlineIconBeforePreview() {
    MeineBigTheme {
        Column {
            ButtonInline(
                text = "Inline",
                onClick = { },
                testIdentifier = "button",
                iconBefore = R.drawable.ic_flag_24
            )
            // Shows the same leading icon through the resource overload, which differs from the
            // text overload in its default textAlign of Start.
            ButtonInline(R.string.features_meine_big_alle_anzeigen, onClick = {}, iconBefore = R.drawable.ic_flag_24)
        }
    }
}

@DefaultPreviews
@Composable
private fun ButtonInlineIconAfterPreview() {
    MeineBigTheme {
        Column {
            // Shows a trailing chevron icon through the text overload.
            ButtonInline(
                text = "Inline",
                onClick = { },
                iconAfter = R.drawable.ic_chevron_right_24,
                testIdentifier = "button"
            )
            ButtonInline(R.string.features_meine_big_alle_anzeigen, onClick = {}, iconAfter = R.drawable.ic_flag_24)
        }
    }
}

@DefaultPreviews
@Composable
private fun ButtonInlineLoadingPreview() {
    MeineBigTheme {
        Column {
            // Only the defaults are used, so this shows the flat colour set in the enabled state.
            ButtonInlineLoading(
                onClick = { },
                testIdentifier = "button"
            )
        }
    }
}

@DefaultPreviews
@Composable
private fun ButtonInlineIconOnlyPreview() {
    MeineBigTheme {
        Column {
            // The icon-only preview sets adaptToTextSize to true, so it shows the text-size
            // adaptation and not the fixed icon size.
            ButtonInlineIconOnly(
                testIdentifier = "button",
                onClick = { },
                icon = R.drawable.ic_sync_24,
                adaptToTextSize = true
            )
        }
    }
}


@DefaultPreviews
@Composable
private fun ButtonInlineGraphicPreview() {
    // These previews draw on BackgroundGraphic and pass onBackground = true, which selects
    // getButtonColorsOnBackground.
    BackgroundGraphic {
        Column {
            ButtonInline(text = "Inline", onClick = {}, testIdentifier = "button", onBackground = true)
            // The disabled rows show the backgroundGraphic_inline_label_disabled colour from the
            // released branch.
            ButtonInline(text = "Inline", onClick = {}, testIdentifier = "button", onBackground = true, enabled = false)
            ButtonInline(R.string.features_meine_big_alle_anzeigen, onClick = {}, onBackground = true)
            ButtonInline(R.string.features_meine_big_alle_anzeigen, onClick = {}, onBackground = true, enabled = false)
        }
    }
}

@DefaultPreviews
@Composable
private fun ButtonInlineGraphicIconBeforePreview() {
    BackgroundGraphic {
        Column {
            ButtonInline(
                text = "Inline",
                onClick = { },
                testIdentifier = "button",
                iconBefore = R.drawable.ic_flag_24,
                onBackground = true
            )
            // A disabled text button with a leading icon on the graphic background.
            ButtonInline(text = "Inline", onClick = { }, enabled = false, testIdentifier = "button", iconBefore = R.drawable.ic_flag_24, onBackground = true)
            ButtonInline(R.string.features_meine_big_alle_anzeigen, onClick = {}, iconBefore = R.drawable.ic_flag_24, onBackground = true)
            // The resource-backed disabled row with a leading icon, for comparison with the text
            // overload above it.
            ButtonInline(R.string.features_meine_big_alle_anzeigen, onClick = {}, enabled = false, iconBefore = R.drawable.ic_flag_24, onBackground = true)
        }
    }
}

@DefaultPreviews
@Composable
private fun ButtonInlineGraphicIconAfterPreview() {
    BackgroundGraphic {
        Column {
            ButtonInline(
                text = "Inline",
                onClick = { },
                testIdentifier = "button",
                iconAfter = R.drawable.ic_flag_24,
                onBackground = true
            )
            // A disabled text button with a trailing icon on the graphic background.
            ButtonInline(text = "Inline", onClick = { }, enabled = false, testIdentifier = "button", iconAfter = R.drawable.ic_flag_24, onBackground = true)
            ButtonInline(R.string.features_meine_big_alle_anzeigen, onClick = {}, iconAfter = R.drawable.ic_flag_24, onBackground = true)
            ButtonInline(R.string.features_meine_big_alle_anzeigen, onClick = {}, enabled = false, iconAfter = R.drawable.ic_flag_24, onBackground = true)
        }
    }
}

@DefaultPreviews
@Composable
private fun ButtonInlineGraphicLoadingPreview() {
    BackgroundGraphic {
        Column {
            // An enabled loading button with the graphic colour set.
            ButtonInlineLoading(
                onClick = { },
                testIdentifier = "button",
                onBackground = true
            )
            // The disabled loading button, for comparing against the enabled one above it.
            ButtonInlineLoading(
                onClick = { },
                enabled = false,
                testIdentifier = "button",
                onBackground = true
            )
        }
    }
}

@DefaultPreviews
@Composable
private fun ButtonInlineGraphicIconOnlyPreview() {
    BackgroundGraphic {
        Column {
            // An enabled icon-only button on the graphic background with the flag icon. The
            // adaptToTextSize default of false is left as is.
            ButtonInlineIconOnly(
                testIdentifier = "button",
                onClick = { },
                icon = R.drawable.ic_flag_24,
                onBackground = true
            )
            // The disabled icon-only button, shown against the enabled one above it.
            ButtonInlineIconOnly(
                testIdentifier = "button",
                onClick = { },
                icon = R.drawable.ic_flag_24,
                enabled = false,
                onBackground = true
            )
        }
    }
}

// endregion
