/*
 * Builds the light and dark appearance sets for a custom design system and hands them to
 * composable content through composition locals. Two drawable pairs and two large CustomColors
 * trees are created once as private top-level values. MeineBigTheme picks one of each according to
 * darkTheme, which defaults to the system dark-mode setting, and provides them together with
 * bigTypography. Any composable that reads LocalCustomColors, LocalCustomBackgrounds or
 * LocalCustomTypography must sit inside MeineBigTheme to get these values; outside it, each local
 * falls back to its own default factory. Typography does not change with the mode.
 */
package com.selrorel.common.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

import com.selrorel.common.ui.R
import com.selrorel.common.ui.theme.color.*

private val lightBackgrounds = Backgrounds(
    R.drawable.big_h1,
    R.drawable.big_h2,
)

/**
 * Dark counterpart of lightBackgrounds: same two slots, same order, built from the _dark
 * drawables. Both sets hold Android resource ids from R.drawable, not loaded images, so nothing is
 * decoded here; whatever reads LocalCustomBackgrounds turns the ids into pictures. Backgrounds is
 * called by position, so the first argument of each set must be the same picture's variant. If the
 * two sets were listed in different orders, switching dark mode would show a different picture in
 * that slot rather than the dark version of the same one.
 */
private val darkBackgrounds = Backgrounds(
    R.drawable.big_h1_dark,
    R.drawable.big_h2_dark,
)

/**
 * Light colour set, built once when the file's top-level values are first used and then shared by
 * every MeineBigTheme call in light mode. It is nineteen grouped colour objects followed by eleven
 * standalone values for flat and graphic backgrounds, all passed by position. The order must
 * therefore follow each constructor's parameter order exactly, and the compiler cannot catch two
 * same-typed entries that are swapped. The order also has no fixed pattern: in ButtonColors the
 * flat primary entries list labels before backgrounds, while the graphic primary entries list
 * backgrounds before labels. Check every new entry against the constructor rather than against its
 * neighbours.
 */
private val lightColors = CustomColors(
    ButtonColors(
        button_backgroundFlat_primary_label_light,
        button_backgroundFlat_primary_label_disabled_light,
        button_backgroundFlat_primary_background_default_light,
        button_backgroundFlat_primary_background_pressed_light,
        button_backgroundFlat_primary_background_disabled_light,
        button_backgroundGraphic_primary_background_default_light,
        button_backgroundGraphic_primary_background_pressed_light,
        button_backgroundGraphic_primary_background_disabled_light,
        button_backgroundGraphic_primary_label_light,
        button_backgroundGraphic_primary_label_disabled_light,
        button_backgroundFlat_secondary_label_light,
        button_backgroundFlat_secondary_label_disabled_light,
        button_backgroundFlat_secondary_outline_light,
        button_backgroundFlat_secondary_outline_pressed_light,
        button_backgroundFlat_secondary_background_pressed_light,
        button_backgroundFlat_secondary_outline_disabled_light,
        button_backgroundGraphic_secondary_background_pressed_light,
        button_backgroundGraphic_secondary_label_light,
        button_backgroundGraphic_secondary_label_disabled_light,
        button_backgroundGraphic_secondary_outline_light,
        button_backgroundGraphic_secondary_outline_pressed_light,
        button_backgroundGraphic_secondary_outline_disabled_light,
        button_backgroundFlat_tertiary_label_light,
        button_backgroundFlat_tertiary_label_disabled_light,
        button_backgroundFlat_tertiary_background_pressed_light,
        button_backgroundGraphic_tertiary_background_pressed_light,
        button_backgroundGraphic_tertiary_label_light,
        button_backgroundGraphic_tertiary_label_disabled_light,
        button_backgroundFlat_inline_label_light,
        button_backgroundFlat_inline_label_disabled_light,
        button_backgroundFlat_inline_label_pressed_light,
        button_backgroundGraphic_inline_label_light,
        button_backgroundGraphic_inline_label_disabled_light,
        button_backgroundGraphic_inline_label_pressed_light,
    ),
    CardColors(
        card_primary_background_light,
        card_primary_outline_light,
        card_primary_selected_outline_light,
        card_primary_content_light,
        card_primary_special_content_light,
        card_primary_divider_light,
        card_primary_headline_light,
        card_primary_headline_disabled_light,
        card_primary_text_light,
        card_primary_markerText_light,
        card_secondary_background_light,
        card_secondary_content_light,
    ),
    PaginationColors(
        pagination_selected_page_light,
        pagination_enabled_page_light,
    ),
    PageIndicatorColors(
        pageIndicator_backgroundFlat_content_light,
        pageIndicator_backgroundGraphic_content_light,
    ),
    NavigationBarColors(
        navigationBar_background_light,
        navigationBar_enabled_content_light,
        navigationBar_selected_content_light,
    ),
    TopAppBarColors(
        topAppBar_background_light,
        topAppBar_content_light,
    ),
    SystemStatusBarColors(
        systemStatusBar_background_light,
    ),
    SystemNavigationBarColors(
        systemNavigationBar_background_light,
    ),
    ProgressgraphColors(
        progressgraph_background_light,
        progressgraph_inProgress_bar_light,
        progressgraph_complete_bar_light,
        progressgraph_circle_base_light,
    ),
    DialogColors(
        dialog_background_light,
        dialog_outline_light,
        dialog_headline_light,
        dialog_content_light,
        dialog_error_icon_light,
    ),
    RadioButtonColors(
        radioButton_backgroundFlat_selected_enabled_background_light,
        radioButton_backgroundFlat_selected_enabled_icon_light,
        radioButton_backgroundFlat_selected_disabled_background_light,
        radioButton_backgroundFlat_selected_disabled_icon_light,
        radioButton_backgroundFlat_deselected_enabled_outline_light,
        radioButton_backgroundFlat_deselected_disabled_outline_light,
        radioButton_backgroundGraphic_selected_enabled_background_light,
        radioButton_backgroundGraphic_selected_enabled_icon_light,
        radioButton_backgroundGraphic_selected_disabled_background_light,
        radioButton_backgroundGraphic_selected_disabled_icon_light,
        radioButton_backgroundGraphic_deselected_enabled_outline_light,
        radioButton_backgroundGraphic_deselected_disabled_outline_light,
    ),
    CheckboxColors(
        checkbox_backgroundFlat_unchecked_enabled_outline_light,
        checkbox_backgroundFlat_unchecked_disabled_outline_light,
        checkbox_backgroundFlat_unchecked_enabled_background_light,
        checkbox_backgroundFlat_unchecked_enabled_icon_light,
        checkbox_backgroundFlat_unchecked_disabled_background_light,
        checkbox_backgroundFlat_unchecked_disabled_icon_light,
        checkbox_backgroundFlat_intermediate_enabled_background_light,
        checkbox_backgroundFlat_intermediate_enabled_icon_light,
        checkbox_backgroundFlat_intermediate_disabled_background_light,
        checkbox_backgroundFlat_intermediate_disabled_icon_light,
        checkbox_backgroundGraphic_unchecked_enabled_outline_light,
        checkbox_backgroundGraphic_unchecked_disabled_outline_light,
        checkbox_backgroundGraphic_unchecked_enabled_background_light,
        checkbox_backgroundGraphic_unchecked_enabled_icon_light,
        checkbox_backgroundGraphic_unchecked_disabled_background_light,
        checkbox_backgroundGraphic_unchecked_disabled_icon_light,
        checkbox_backgroundGraphic_intermediate_enabled_background_light,
        checkbox_backgroundGraphic_intermediate_enabled_icon_light,
        checkbox_backgroundGraphic_intermediate_disabled_background_light,
        checkbox_backgroundGraphic_intermediate_disabled_icon_light,
    ),
    InputFieldColors(
        inputField_backgroundFlat_enabled_label_light,
        inputField_backgroundFlat_enabled_value_light,
        inputField_backgroundFlat_enabled_icon_light,
        inputField_backgroundFlat_enabled_background_light,
        inputField_backgroundFlat_enabled_border_light,
        inputField_backgroundFlat_enabled_border_focused_light,
        inputField_backgroundFlat_enabled_warning_border_light,
        inputField_backgroundFlat_enabled_error_border_light,
        inputField_backgroundFlat_enabled_placeholder_light,
        inputField_backgroundFlat_enabled_active_outline_light,
        inputField_backgroundFlat_enabled_outline_light,
        inputField_backgroundFlat_enabled_error_outline_light,
        inputField_backgroundFlat_enabled_focused_outline_light,
        inputField_backgroundFlat_enabled_success_outline_light,
        inputField_backgroundFlat_disabled_outline_light,
        inputField_backgroundFlat_disabled_label_light,
        inputField_backgroundFlat_disabled_value_light,
        inputField_backgroundFlat_disabled_icon_light,
        inputField_backgroundFlat_disabled_background_light,
        inputField_backgroundFlat_disabled_border_light,
        inputField_backgroundFlat_disabled_warning_border_light,
        inputField_backgroundFlat_disabled_error_border_light,
        inputField_backgroundGraphic_enabled_label_light,
        inputField_backgroundGraphic_enabled_value_light,
        inputField_backgroundGraphic_enabled_icon_light,
        inputField_backgroundGraphic_enabled_background_light,
        inputField_backgroundGraphic_enabled_border_light,
        inputField_backgroundGraphic_enabled_warning_border_light,
        inputField_backgroundGraphic_enabled_error_border_light,
        inputField_backgroundGraphic_disabled_label_light,
        inputField_backgroundGraphic_disabled_value_light,
        inputField_backgroundGraphic_disabled_icon_light,
        inputField_backgroundGraphic_disabled_background_light,
        inputField_backgroundGraphic_disabled_border_light,
        inputField_backgroundGraphic_disabled_warning_border_light,
        inputField_backgroundGraphic_disabled_error_border_light,
    ),
    InputFieldHelperColors(
        inputFieldHelper_backgroundFlat_enabled_content_light,
        inputFieldHelper_backgroundFlat_enabled_error_content_light,
        inputFieldHelper_backgroundFlat_enabled_success_content_light,
        inputFieldHelper_backgroundFlat_disabled_content_light,
        inputFieldHelper_backgroundGraphic_enabled_content_light,
        inputFieldHelper_backgroundGraphic_enabled_error_content_light,
        inputFieldHelper_backgroundGraphic_enabled_success_content_light,
        inputFieldHelper_backgroundGraphic_disabled_content_light,
    ),
    TextLinkColors(
        textLink_backgroundFlat_text_light,
        textLink_backgroundGraphic_text_light,
    ),
    ShadowColors(
        shadow_backgroundFlat_upper1_light,
        shadow_backgroundFlat_upper2_light,
        shadow_backgroundGraphic_upper1_light,
        shadow_backgroundGraphic_upper2_light,
    ),
    SwitchColors(
        switch_backgroundFlat_selected_enabled_background_light,
        switch_backgroundFlat_selected_enabled_icon_light,
        switch_backgroundFlat_selected_enabled_handle_light,
        switch_backgroundFlat_selected_enabled_outline_light,
        switch_backgroundFlat_selected_disabled_background_light,
        switch_backgroundFlat_selected_disabled_icon_light,
        switch_backgroundFlat_selected_disabled_handle_light,
        switch_backgroundFlat_selected_disabled_outline_light,
        switch_backgroundFlat_deselected_enabled_background_light,
        switch_backgroundFlat_deselected_enabled_icon_light,
        switch_backgroundFlat_deselected_enabled_handle_light,
        switch_backgroundFlat_deselected_enabled_outline_light,
        switch_backgroundFlat_deselected_disabled_background_light,
        switch_backgroundFlat_deselected_disabled_icon_light,
        switch_backgroundFlat_deselected_disabled_handle_light,
        switch_backgroundFlat_deselected_disabled_outline_light,
        switch_backgroundGraphic_selected_enabled_background_light,
        switch_backgroundGraphic_selected_enabled_icon_light,
        switch_backgroundGraphic_selected_enabled_handle_light,
        switch_backgroundGraphic_selected_enabled_outline_light,
        switch_backgroundGraphic_selected_disabled_background_light,
        switch_backgroundGraphic_selected_disabled_icon_light,
        switch_backgroundGraphic_selected_disabled_handle_light,
        switch_backgroundGraphic_selected_disabled_outline_light,
        switch_backgroundGraphic_deselected_enabled_background_light,
        switch_backgroundGraphic_deselected_enabled_icon_light,
        switch_backgroundGraphic_deselected_enabled_handle_light,
        switch_backgroundGraphic_deselected_enabled_outline_light,
        switch_backgroundGraphic_deselected_disabled_background_light,
        switch_backgroundGraphic_deselected_disabled_icon_light,
        switch_backgroundGraphic_deselected_disabled_handle_light,
        switch_backgroundGraphic_deselected_disabled_outline_light,
    ),
    SegmentedButtonColors(
        segmentedButton_backgroundGraphic_background_light,
        segmentedButton_backgroundGraphic_outline_light,
        segmentedButton_backgroundGraphic_selected_text_light,
        segmentedButton_backgroundGraphic_enabled_text_light,
        segmentedButton_backgroundGraphic_selected_background_light,
    ),
    SnackbarColors(
        snackbar_background_light,
        snackbar_text_light,
    ),
    backgroundFlat_background_light,
    backgroundFlat_logo_light,
    backgroundFlat_headline_light,
    backgroundFlat_text_light,
    backgroundFlat_divider_light,
    backgroundFlat_icon_light,
    backgroundGraphic_logo_light,
    backgroundGraphic_icon_light,
    backgroundGraphic_headline_light,
    backgroundGraphic_text_light,
    backgroundGraphic_special_text_light,
)

/**
 * Dark colour set, mirroring lightColors group for group and entry for entry, with each name's
 * _light suffix replaced by _dark. When a colour class gains or reorders a parameter, both sets
 * need the change at the same position, or light and dark mode will put different roles in the
 * same slot. Keeping the two lists line-for-line parallel lets a mismatch show up by comparing
 * them side by side. Like the light set, this instance is created once and reused, so repeated
 * recompositions in dark mode always provide the identical object.
 */
private val darkColors = CustomColors(
    ButtonColors(
        button_backgroundFlat_primary_label_dark,
        button_backgroundFlat_primary_label_disabled_dark,
        button_backgroundFlat_primary_background_default_dark,
        button_backgroundFlat_primary_background_pressed_dark,
        button_backgroundFlat_primary_background_disabled_dark,
        button_backgroundGraphic_primary_background_default_dark,
        button_backgroundGraphic_primary_background_pressed_dark,
        button_backgroundGraphic_primary_background_disabled_dark,
        button_backgroundGraphic_primary_label_dark,
        button_backgroundGraphic_primary_label_disabled_dark,
        button_backgroundFlat_secondary_label_dark,
        button_backgroundFlat_secondary_label_disabled_dark,
        button_backgroundFlat_secondary_outline_dark,
        button_backgroundFlat_secondary_outline_pressed_dark,
        button_backgroundFlat_secondary_background_pressed_dark,
        button_backgroundFlat_secondary_outline_disabled_dark,
        button_backgroundGraphic_secondary_background_pressed_dark,
        button_backgroundGraphic_secondary_label_dark,
        button_backgroundGraphic_secondary_label_disabled_dark,
        button_backgroundGraphic_secondary_outline_dark,
        button_backgroundGraphic_secondary_outline_pressed_dark,
        button_backgroundGraphic_secondary_outline_disabled_dark,
        button_backgroundFlat_tertiary_label_dark,
        button_backgroundFlat_tertiary_label_disabled_dark,
        button_backgroundFlat_tertiary_background_pressed_dark,
        button_backgroundGraphic_tertiary_background_pressed_dark,
        button_backgroundGraphic_tertiary_label_dark,
        button_backgroundGraphic_tertiary_label_disabled_dark,
        button_backgroundFlat_inline_label_dark,
        button_backgroundFlat_inline_label_disabled_dark,
        button_backgroundFlat_inline_label_pressed_dark,
        button_backgroundGraphic_inline_label_dark,
        button_backgroundGraphic_inline_label_disabled_dark,
        button_backgroundGraphic_inline_label_pressed_dark,
    ),
    CardColors(
        card_primary_background_dark,
        card_primary_outline_dark,
        card_primary_selected_outline_dark,
        card_primary_content_dark,
        card_primary_special_content_dark,
        card_primary_divider_dark,
        card_primary_headline_dark,
        card_primary_headline_disabled_dark,
        card_primary_text_dark,
        card_primary_markerText_dark,
        card_secondary_background_dark,
        card_secondary_content_dark,
    ),
    PaginationColors(
        pagination_selected_page_dark,
        pagination_enabled_page_dark,
    ),
    PageIndicatorColors(
        pageIndicator_backgroundFlat_content_dark,
        pageIndicator_backgroundGraphic_content_dark,
    ),
    NavigationBarColors(
        navigationBar_background_dark,
        navigationBar_enabled_content_dark,
        navigationBar_selected_content_dark,
    ),
    TopAppBarColors(
        topAppBar_background_dark,
        topAppBar_content_dark,
    ),
    SystemStatusBarColors(
        systemStatusBar_background_dark,
    ),
    SystemNavigationBarColors(
        systemNavigationBar_background_dark,
    ),
    ProgressgraphColors(
        progressgraph_background_dark,
        progressgraph_inProgress_bar_dark,
        progressgraph_complete_bar_dark,
        progressgraph_circle_base_dark,
    ),
    DialogColors(
        dialog_background_dark,
        dialog_outline_dark,
        dialog_headline_dark,
        dialog_content_dark,
        dialog_error_icon_dark,
    ),
    RadioButtonColors(
        radioButton_backgroundFlat_selected_enabled_background_dark,
        radioButton_backgroundFlat_selected_enabled_icon_dark,
        radioButton_backgroundFlat_selected_disabled_background_dark,
        radioButton_backgroundFlat_selected_disabled_icon_dark,
        radioButton_backgroundFlat_deselected_enabled_outline_dark,
        radioButton_backgroundFlat_deselected_disabled_outline_dark,
        radioButton_backgroundGraphic_selected_enabled_background_dark,
        radioButton_backgroundGraphic_selected_enabled_icon_dark,
        radioButton_backgroundGraphic_selected_disabled_background_dark,
        radioButton_backgroundGraphic_selected_disabled_icon_dark,
        radioButton_backgroundGraphic_deselected_enabled_outline_dark,
        radioButton_backgroundGraphic_deselected_disabled_outline_dark,
    ),
    CheckboxColors(
        checkbox_backgroundFlat_unchecked_enabled_outline_dark,
        checkbox_backgroundFlat_unchecked_disabled_outline_dark,
        checkbox_backgroundFlat_unchecked_enabled_background_dark,
        checkbox_backgroundFlat_unchecked_enabled_icon_dark,
        checkbox_backgroundFlat_unchecked_disabled_background_dark,
        checkbox_backgroundFlat_unchecked_disabled_icon_dark,
        checkbox_backgroundFlat_intermediate_enabled_background_dark,
        checkbox_backgroundFlat_intermediate_enabled_icon_dark,
        checkbox_backgroundFlat_intermediate_disabled_background_dark,
        checkbox_backgroundFlat_intermediate_disabled_icon_dark,
        checkbox_backgroundGraphic_unchecked_enabled_outline_dark,
        checkbox_backgroundGraphic_unchecked_disabled_outline_dark,
        checkbox_backgroundGraphic_unchecked_enabled_background_dark,
        checkbox_backgroundGraphic_unchecked_enabled_icon_dark,
        checkbox_backgroundGraphic_unchecked_disabled_background_dark,
        checkbox_backgroundGraphic_unchecked_disabled_icon_dark,
        checkbox_backgroundGraphic_intermediate_enabled_background_dark,
        checkbox_backgroundGraphic_intermediate_enabled_icon_dark,
        checkbox_backgroundGraphic_intermediate_disabled_background_dark,
        checkbox_backgroundGraphic_intermediate_disabled_icon_dark,
    ),
    InputFieldColors(
        inputField_backgroundFlat_enabled_label_dark,
        inputField_backgroundFlat_enabled_value_dark,
        inputField_backgroundFlat_enabled_icon_dark,
        inputField_backgroundFlat_enabled_background_dark,
        inputField_backgroundFlat_enabled_border_dark,
        inputField_backgroundFlat_enabled_border_focused_dark,
        inputField_backgroundFlat_enabled_warning_border_dark,
        inputField_backgroundFlat_enabled_error_border_dark,
        inputField_backgroundFlat_enabled_placeholder_dark,
        inputField_backgroundFlat_enabled_active_outline_dark,
        inputField_backgroundFlat_enabled_outline_dark,
        inputField_backgroundFlat_enabled_error_outline_dark,
        inputField_backgroundFlat_enabled_focused_outline_dark,
        inputField_backgroundFlat_enabled_success_outline_dark,
        inputField_backgroundFlat_disabled_outline_dark,
        inputField_backgroundFlat_disabled_label_dark,
        inputField_backgroundFlat_disabled_value_dark,
        inputField_backgroundFlat_disabled_icon_dark,
        inputField_backgroundFlat_disabled_background_dark,
        inputField_backgroundFlat_disabled_border_dark,
        inputField_backgroundFlat_disabled_warning_border_dark,
        inputField_backgroundFlat_disabled_error_border_dark,
        inputField_backgroundGraphic_enabled_label_dark,
        inputField_backgroundGraphic_enabled_value_dark,
        inputField_backgroundGraphic_enabled_icon_dark,
        inputField_backgroundGraphic_enabled_background_dark,
        inputField_backgroundGraphic_enabled_border_dark,
        inputField_backgroundGraphic_enabled_warning_border_dark,
        inputField_backgroundGraphic_enabled_error_border_dark,
        inputField_backgroundGraphic_disabled_label_dark,
        inputField_backgroundGraphic_disabled_value_dark,
        inputField_backgroundGraphic_disabled_icon_dark,
        inputField_backgroundGraphic_disabled_background_dark,
        inputField_backgroundGraphic_disabled_border_dark,
        inputField_backgroundGraphic_disabled_warning_border_dark,
        inputField_backgroundGraphic_disabled_error_border_dark,
    ),
    InputFieldHelperColors(
        inputFieldHelper_backgroundFlat_enabled_content_dark,
        inputFieldHelper_backgroundFlat_enabled_error_content_dark,
        inputFieldHelper_backgroundFlat_enabled_success_content_dark,
        inputFieldHelper_backgroundFlat_disabled_content_dark,
        inputFieldHelper_backgroundGraphic_enabled_content_dark,
        inputFieldHelper_backgroundGraphic_enabled_error_content_dark,
        inputFieldHelper_backgroundGraphic_enabled_success_content_dark,
        inputFieldHelper_backgroundGraphic_disabled_content_dark,
    ),
    TextLinkColors(
        textLink_backgroundFlat_text_dark,
        textLink_backgroundGraphic_text_dark,
    ),
    ShadowColors(
        shadow_backgroundFlat_upper1_dark,
        shadow_backgroundFlat_upper2_dark,
        shadow_backgroundGraphic_upper1_dark,
        shadow_backgroundGraphic_upper2_dark,
    ),
    SwitchColors(
        switch_backgroundFlat_selected_enabled_background_dark,
        switch_backgroundFlat_selected_enabled_icon_dark,
        switch_backgroundFlat_selected_enabled_handle_dark,
        switch_backgroundFlat_selected_enabled_outline_dark,
        switch_backgroundFlat_selected_disabled_background_dark,
        switch_backgroundFlat_selected_disabled_icon_dark,
        switch_backgroundFlat_selected_disabled_handle_dark,
        switch_backgroundFlat_selected_disabled_outline_dark,
        switch_backgroundFlat_deselected_enabled_background_dark,
        switch_backgroundFlat_deselected_enabled_icon_dark,
        switch_backgroundFlat_deselected_enabled_handle_dark,
        switch_backgroundFlat_deselected_enabled_outline_dark,
        switch_backgroundFlat_deselected_disabled_background_dark,
        switch_backgroundFlat_deselected_disabled_icon_dark,
        switch_backgroundFlat_deselected_disabled_handle_dark,
        switch_backgroundFlat_deselected_disabled_outline_dark,
        switch_backgroundGraphic_selected_enabled_background_dark,
        switch_backgroundGraphic_selected_enabled_icon_dark,
        switch_backgroundGraphic_selected_enabled_handle_dark,
        switch_backgroundGraphic_selected_enabled_outline_dark,
        switch_backgroundGraphic_selected_disabled_background_dark,
        switch_backgroundGraphic_selected_disabled_icon_dark,
        switch_backgroundGraphic_selected_disabled_handle_dark,
        switch_backgroundGraphic_selected_disabled_outline_dark,
        switch_backgroundGraphic_deselected_enabled_background_dark,
        switch_backgroundGraphic_deselected_enabled_icon_dark,
        switch_backgroundGraphic_deselected_enabled_handle_dark,
        switch_backgroundGraphic_deselected_enabled_outline_dark,
        switch_backgroundGraphic_deselected_disabled_background_dark,
        switch_backgroundGraphic_deselected_disabled_icon_dark,
        switch_backgroundGraphic_deselected_disabled_handle_dark,
        switch_backgroundGraphic_deselected_disabled_outline_dark,
    ),
    SegmentedButtonColors(
        segmentedButton_backgroundGraphic_background_dark,
        segmentedButton_backgroundGraphic_outline_dark,
        segmentedButton_backgroundGraphic_selected_text_dark,
        segmentedButton_backgroundGraphic_enabled_text_dark,
        segmentedButton_backgroundGraphic_selected_background_dark,
    ),
    SnackbarColors(
        snackbar_background_dark,
        snackbar_text_dark,
    ),
    backgroundFlat_background_dark,
    backgroundFlat_logo_dark,
    backgroundFlat_headline_dark,
    backgroundFlat_text_dark,
    backgroundFlat_divider_dark,
    backgroundFlat_icon_dark,
    backgroundGraphic_logo_dark,
    backgroundGraphic_icon_dark,
    backgroundGraphic_headline_dark,
    backgroundGraphic_text_dark,
    backgroundGraphic_special_text_dark,
)

/**
 * Static local: Compose does not track individual reads, so providing a different value recomposes
 * the whole subtree under the provider. That cost only arises when MeineBigTheme switches between
 * lightColors and darkColors. The factory CustomColors() runs only when a composable reads this
 * local with no provider above it; the no-argument call shows that every CustomColors parameter
 * has a default. Those defaults are not taken from lightColors or darkColors, so a component
 * rendered outside MeineBigTheme gets neither mode's palette. Being internal, the local can be
 * read directly only from code in this module.
 */
internal val LocalCustomColors = staticCompositionLocalOf { CustomColors() }

/**
 * Same static-local behaviour as LocalCustomColors, for the drawable pair. Backgrounds() compiles
 * with no arguments, so both of its parameters have defaults, and those defaults are what a reader
 * sees outside MeineBigTheme instead of lightBackgrounds or darkBackgrounds. Because the provided
 * values are resource ids, a composable that draws them should be ready for whatever its defaults
 * hold when no theme wraps it.
 */
internal val LocalCustomBackgrounds = staticCompositionLocalOf { Backgrounds() }

/**
 * Typography local, static like the other two. Unlike colours and backgrounds, MeineBigTheme
 * always provides the same bigTypography value. A dark-mode flip therefore never changes what this
 * local holds, and the subtree recomposes for the other two locals, not for this one.
 */
internal val LocalCustomTypography = staticCompositionLocalOf {
    // The fallback passes ten TextStyle.Default values by position, one for each slot this call
    // fills. TextStyle.Default leaves every attribute unspecified, so text styled from this local
    // outside MeineBigTheme gets whatever the text composable resolves for unspecified size,
    // weight and family, not the styles in bigTypography. If BigTypography gains or loses a slot,
    // this call has to be updated along with whatever builds bigTypography.
    BigTypography(
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
    )
}

/**
 * Entry point that wraps a screen or component so the custom locals hold real values. darkTheme's
 * default is evaluated at each call from isSystemInDarkTheme, which reads the current
 * configuration's night-mode flag, so a system change reaches here on the next composition.
 * Callers can pass true or false to force a mode, for example to preview both variants. content is
 * invoked exactly once, inside the provider, so everything it composes sees the chosen set;
 * composables created outside content see only the local defaults.
 */
@Composable
fun MeineBigTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // All three values are provided in one call, so content never sees colours from one mode with
    // backgrounds from the other, and the order of the provides clauses does not matter. Worked
    // case: the system switches to night mode, isSystemInDarkTheme returns true, and both
    // conditions pick darkColors and darkBackgrounds while bigTypography stays the same. Because
    // these are static locals holding new instances, the whole content subtree then recomposes.
    // Recomposing with an unchanged darkTheme provides the same shared objects again, which does
    // not force that full pass.
    CompositionLocalProvider(
        LocalCustomColors provides if (darkTheme) darkColors else lightColors,
        LocalCustomBackgrounds provides if (darkTheme) darkBackgrounds else lightBackgrounds,
        LocalCustomTypography provides bigTypography,
        content = content,
    )
}
