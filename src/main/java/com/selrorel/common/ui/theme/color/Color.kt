/*
 * Defines the app's fixed color palette as immutable top-level Compose Color values, one per UI
 * token, where each name joins a component, a Flat or Graphic background variant, a role, a state
 * and a _light or _dark theme suffix. Each value comes from a 32-bit literal in AARRGGBB order, so
 * a leading 0xFF is fully opaque and 0x80 is 128 of 255, about 50 percent opacity. The light set
 * comes first and a dark set starting at backgroundFlat_background_dark reuses the token names, so
 * a theme picks one value from each same-named pair. The values hold no state and need no call
 * order; they are set once when the file's class initializes and can be read from anywhere that
 * imports the package.
 */
package com.selrorel.common.ui.theme.color

import androidx.compose.ui.graphics.Color

/**
 * This is the only value without a _light or _dark suffix, so it does not switch when the theme
 * switches. Its alpha byte 0xFF makes it fully opaque.
 */
val inboxCardBackgroundColor = Color(0xFFFE8F21);

/**
 * Flat-background light tokens start here. Logo, headline and icon share RGB 0x014785, and body
 * text uses 0x3A3A3A.
 */
public val backgroundFlat_background_light = Color(0xFFFFFFFF)
public val backgroundFlat_logo_light = Color(0xFF014785)
public val backgroundFlat_headline_light = Color(0xFF014785)
public val backgroundFlat_text_light = Color(0xFF3A3A3A)
/**
 * The divider is 0xFFCFD4DD in both themes, so swapping themes leaves dividers unchanged.
 */
public val backgroundFlat_divider_light = Color(0xFFCFD4DD)
public val backgroundFlat_icon_light = Color(0xFF014785)
/**
 * In the Graphic variant, logo, headline and text are 0xFFFFFFFF, which has every channel at full
 * strength and full opacity.
 */
public val backgroundGraphic_logo_light = Color(0xFFFFFFFF)
/**
 * An alpha of 0x4D is 77 of 255, about 30 percent, so this icon is a translucent tint of RGB
 * 0x001C35 over whatever lies beneath it.
 */
public val backgroundGraphic_icon_light = Color(0x4D001C35)
public val backgroundGraphic_headline_light = Color(0xFFFFFFFF)
public val backgroundGraphic_text_light = Color(0xFFFFFFFF)
/**
 * Special text is 0xFFFFCC99 in both themes.
 */
public val backgroundGraphic_special_text_light = Color(0xFFFFCC99)
public val button_backgroundFlat_primary_label_light = Color(0xFF001C35)
/**
 * This has the same value as the enabled label above, so in this flat light set a disabled primary
 * button differs only through its background token.
 */
public val button_backgroundFlat_primary_label_disabled_light = Color(0xFF001C35)
/**
 * Primary default 0xFFFF9933 and pressed 0xFFFF8000 are identical in the flat and graphic variants
 * and in both themes.
 */
public val button_backgroundFlat_primary_background_default_light = Color(0xFFFF9933)
public val button_backgroundFlat_primary_background_pressed_light = Color(0xFFFF8000)
public val button_backgroundFlat_primary_background_disabled_light = Color(0xFFFFCC99)
/**
 * The graphic primary tokens are declared pressed-first. Order has no effect, because each one is
 * an independent top-level val.
 */
public val button_backgroundGraphic_primary_background_pressed_light = Color(0xFFFF8000)
public val button_backgroundGraphic_primary_label_light = Color(0xFF001C35)
public val button_backgroundGraphic_primary_label_disabled_light = Color(0xFFFFFFFF)
/**
 * A disabled graphic primary button pairs a 0xFF5B5451 background with a white label. The flat
 * light set instead keeps the dark 0x001C35 label.
 */
public val button_backgroundGraphic_primary_background_disabled_light = Color(0xFF5B5451)
public val button_backgroundGraphic_primary_background_default_light = Color(0xFFFF9933)
/**
 * For the secondary style, this file defines outline colors for the default, pressed and disabled
 * states, plus a background only for the pressed state.
 */
public val button_backgroundFlat_secondary_label_light = Color(0xFF001C35)
/**
 * The disabled label here is a different opaque RGB, not the enabled color with a lower alpha
 * byte.
 */
public val button_backgroundFlat_secondary_label_disabled_light = Color(0xFF346C9D)
public val button_backgroundFlat_secondary_outline_light = Color(0xFFFF9933)
public val button_backgroundFlat_secondary_outline_pressed_light = Color(0xFFFF8000)
public val button_backgroundFlat_secondary_background_pressed_light = Color(0xFFFFE6CC)
public val button_backgroundFlat_secondary_outline_disabled_light = Color(0xFFFFCC99)
/**
 * The graphic secondary pressed background, 0xFF5B5451, is the same value as the graphic primary
 * disabled background.
 */
public val button_backgroundGraphic_secondary_background_pressed_light = Color(0xFF5B5451)
public val button_backgroundGraphic_secondary_label_light = Color(0xFFFFFFFF)
public val button_backgroundGraphic_secondary_label_disabled_light = Color(0xFF6791B6)
public val button_backgroundGraphic_secondary_outline_light = Color(0xFFFF9933)
public val button_backgroundGraphic_secondary_outline_pressed_light = Color(0xFFFF8000)
public val button_backgroundGraphic_secondary_outline_disabled_light = Color(0xFF5B5451)
/**
 * Tertiary tokens cover only labels and a pressed background; there are no outline entries.
 */
public val button_backgroundFlat_tertiary_label_light = Color(0xFF001C35)
public val button_backgroundFlat_tertiary_background_pressed_light = Color(0xFFFFE6CC)
public val button_backgroundFlat_tertiary_label_disabled_light = Color(0xFF346C9D)
public val button_backgroundGraphic_tertiary_background_pressed_light = Color(0xFF5B5451)
public val button_backgroundGraphic_tertiary_label_light = Color(0xFFFFFFFF)
public val button_backgroundGraphic_tertiary_label_disabled_light = Color(0xFF6791B6)
/**
 * Inline tokens cover only label colors for the default, disabled and pressed states, with no
 * background or outline.
 */
public val button_backgroundFlat_inline_label_light = Color(0xFF001C35)
public val button_backgroundFlat_inline_label_disabled_light = Color(0xFF346C9D)
public val button_backgroundFlat_inline_label_pressed_light = Color(0xFF014785)
public val button_backgroundGraphic_inline_label_light = Color(0xFFFFFFFF)
public val button_backgroundGraphic_inline_label_disabled_light = Color(0xFF6791B6)
public val button_backgroundGraphic_inline_label_pressed_light = Color(0xFF99B5CE)
/**
 * The primary card background and outline are both 0xFFFFFFFF in light, so the outline cannot be
 * told apart from the fill. Only the selected outline, 0x014785, stands out.
 */
public val card_primary_background_light = Color(0xFFFFFFFF)
public val card_primary_outline_light = Color(0xFFFFFFFF)
public val card_primary_selected_outline_light = Color(0xFF014785)
public val card_primary_content_light = Color(0xFF014785)
/**
 * Special card content reuses 0xFFFF9933, the primary button default background, and keeps that
 * value in dark.
 */
public val card_primary_special_content_light = Color(0xFFFF9933)
public val card_primary_divider_light = Color(0xFFCFD4DD)
public val card_primary_headline_light = Color(0xFF014785)
/**
 * The disabled headline uses a lighter opaque RGB, 0x99B5CE, rather than alpha. Dark uses 0x346C9D
 * instead.
 */
public val card_primary_headline_disabled_light = Color(0xFF99B5CE)
public val card_primary_text_light = Color(0xFF3A3A3A)
/**
 * Marker text is 0xFF3A3A3A in both themes, unlike card text, which turns white in dark.
 */
public val card_primary_markerText_light = Color(0xFF3A3A3A)
/**
 * The secondary card reverses the primary card, with a 0x014785 background and white content.
 */
public val card_secondary_background_light = Color(0xFF014785)
public val card_secondary_content_light = Color(0xFFFFFFFF)
public val pagination_selected_page_light = Color(0xFF014785)
/**
 * This is the selected page's RGB, 0x014785, at alpha 0x4D, about 30 percent, so unselected pages
 * appear as faded versions of the selected one.
 */
public val pagination_enabled_page_light = Color(0x4D014785)
/**
 * Page indicator content is 0x014785 on flat and white on graphic backgrounds.
 */
public val pageIndicator_backgroundFlat_content_light = Color(0xFF014785)
public val pageIndicator_backgroundGraphic_content_light = Color(0xFFFFFFFF)
/**
 * The navigation bar's enabled content, 0xCFD4DD, and selected content, 0xFFC100, keep the same
 * values in dark. Only the bar background changes.
 */
public val navigationBar_background_light = Color(0xFF014785)
public val navigationBar_enabled_content_light = Color(0xFFCFD4DD)
public val navigationBar_selected_content_light = Color(0xFFFFC100)
/**
 * The top app bar background matches systemStatusBar_background_light and
 * systemNavigationBar_background_light, which are all 0xFF014785.
 */
public val topAppBar_background_light = Color(0xFF014785)
public val topAppBar_content_light = Color(0xFFFFFFFF)
/**
 * An alpha of 0x1A is 26 of 255, about 10 percent, so the track is a faint wash of RGB 0x3D8CD2.
 */
public val progressgraph_background_light = Color(0x1A3D8CD2)
public val progressgraph_inProgress_bar_light = Color(0xFFFF9933)
/**
 * The complete bar, 0xFF32936F, is the same value as the flat light helper success content.
 */
public val progressgraph_complete_bar_light = Color(0xFF32936F)
public val progressgraph_circle_base_light = Color(0xFFD4E9F6)
public val dialog_background_light = Color(0xFFFFFFFF)
/**
 * The dialog outline equals the dialog background in light, so no visible edge is drawn. The dark
 * outline differs.
 */
public val dialog_outline_light = Color(0xFFFFFFFF)
public val dialog_headline_light = Color(0xFF014785)
public val dialog_content_light = Color(0xFF3A3A3A)
/**
 * The dialog error icon, 0xFF94201E, is the same value as the flat light input-field error
 * outline.
 */
public val dialog_error_icon_light = Color(0xFF94201E)
/**
 * The snackbar background is 0x012B50 in light and 0x000E1B in dark, and the text is white in
 * both.
 */
public val snackbar_background_light = Color(0xFF012B50)
public val snackbar_text_light = Color(0xFFFFFFFF)
/**
 * The flat radio button is selected with a 0x014785 fill and a white icon.
 */
public val radioButton_backgroundFlat_selected_enabled_background_light = Color(0xFF014785)
public val radioButton_backgroundFlat_selected_enabled_icon_light = Color(0xFFFFFFFF)
/**
 * Disabled radio tokens keep the enabled RGB and drop alpha to 0x80. For example, 0xFF014785
 * becomes 0x80014785, which is about 50 percent opaque.
 */
public val radioButton_backgroundFlat_selected_disabled_background_light = Color(0x80014785)
public val radioButton_backgroundFlat_selected_disabled_icon_light = Color(0x80FFFFFF)
/**
 * A deselected radio button defines only an outline, with no background or icon token.
 */
public val radioButton_backgroundFlat_deselected_enabled_outline_light = Color(0xFF3A3A3A)
public val radioButton_backgroundFlat_deselected_disabled_outline_light = Color(0x803A3A3A)
/**
 * Graphic radio tokens swap the flat roles, with a white fill and a 0x014785 icon. This graphic
 * set is identical in light and dark.
 */
public val radioButton_backgroundGraphic_selected_enabled_background_light = Color(0xFFFFFFFF)
public val radioButton_backgroundGraphic_selected_enabled_icon_light = Color(0xFF014785)
public val radioButton_backgroundGraphic_selected_disabled_background_light = Color(0x80FFFFFF)
public val radioButton_backgroundGraphic_selected_disabled_icon_light = Color(0x80014785)
public val radioButton_backgroundGraphic_deselected_enabled_outline_light =
    Color(0xFFFFFFFF)
public val radioButton_backgroundGraphic_deselected_disabled_outline_light =
    Color(0x80FFFFFF)
/**
 * The unchecked checkbox outline is 0x3A3A3A, and its disabled form is the same RGB at alpha 0x80.
 */
public val checkbox_backgroundFlat_unchecked_enabled_outline_light = Color(0xFF3A3A3A)
public val checkbox_backgroundFlat_unchecked_disabled_outline_light = Color(0x803A3A3A)
/**
 * In each state, the unchecked background and icon hold the same values as the intermediate pair
 * that follows: 0x014785 with white, or both at alpha 0x80 when disabled.
 */
public val checkbox_backgroundFlat_unchecked_enabled_background_light = Color(0xFF014785)
public val checkbox_backgroundFlat_unchecked_enabled_icon_light = Color(0xFFFFFFFF)
public val checkbox_backgroundFlat_unchecked_disabled_background_light = Color(0x80014785)
public val checkbox_backgroundFlat_unchecked_disabled_icon_light = Color(0x80FFFFFF)
public val checkbox_backgroundFlat_intermediate_enabled_background_light = Color(0xFF014785)
public val checkbox_backgroundFlat_intermediate_enabled_icon_light = Color(0xFFFFFFFF)
public val checkbox_backgroundFlat_intermediate_disabled_background_light = Color(0x80014785)
public val checkbox_backgroundFlat_intermediate_disabled_icon_light = Color(0x80FFFFFF)
/**
 * The graphic checkbox set uses white outlines and fills with a 0x014785 icon. Its values are
 * identical to the graphic dark and flat dark checkbox sets.
 */
public val checkbox_backgroundGraphic_unchecked_enabled_outline_light = Color(0xFFFFFFFF)
public val checkbox_backgroundGraphic_unchecked_disabled_outline_light = Color(0x80FFFFFF)
public val checkbox_backgroundGraphic_unchecked_enabled_background_light =
    Color(0xFFFFFFFF)
public val checkbox_backgroundGraphic_unchecked_enabled_icon_light = Color(0xFF014785)
public val checkbox_backgroundGraphic_unchecked_disabled_background_light =
    Color(0x80FFFFFF)
public val checkbox_backgroundGraphic_unchecked_disabled_icon_light = Color(0x80014785)
public val checkbox_backgroundGraphic_intermediate_enabled_background_light =
    Color(0xFFFFFFFF)
public val checkbox_backgroundGraphic_intermediate_enabled_icon_light =
    Color(0xFF014785)
public val checkbox_backgroundGraphic_intermediate_disabled_background_light =
    Color(0x80FFFFFF)
public val checkbox_backgroundGraphic_intermediate_disabled_icon_light =
    Color(0x80014785)
/**
 * Enabled flat input fields put 0x3A3A3A label and value text on a white background with a
 * 0x014785 icon.
 */
public val inputField_backgroundFlat_enabled_label_light = Color(0xFF3A3A3A)
public val inputField_backgroundFlat_enabled_value_light = Color(0xFF3A3A3A)
public val inputField_backgroundFlat_enabled_icon_light = Color(0xFF014785)
public val inputField_backgroundFlat_enabled_background_light = Color(0xFFFFFFFF)
public val inputField_backgroundFlat_enabled_border_light = Color(0xFFCFD4DD)
/**
 * The border tokens and the outline tokens below are two separate sets with different values. For
 * example, the focused border is 0x7B7E88 and the focused outline is 0x000E1B.
 */
public val inputField_backgroundFlat_enabled_border_focused_light = Color(0xFF7B7E88)
public val inputField_backgroundFlat_enabled_warning_border_light = Color(0xFFFFCC99)
/**
 * The error border, 0xAF3432, and the error outline, 0x94201E, differ, so which set a field reads
 * decides its error shade.
 */
public val inputField_backgroundFlat_enabled_error_border_light = Color(0xFFAF3432)
public val inputField_backgroundFlat_enabled_active_outline_light = Color(0xFF014785)
public val inputField_backgroundFlat_enabled_outline_light = Color(0xFF346C9D)
public val inputField_backgroundFlat_enabled_error_outline_light = Color(0xFF94201E)
public val inputField_backgroundFlat_enabled_focused_outline_light = Color(0xFF000E1B)
public val inputField_backgroundFlat_enabled_success_outline_light = Color(0xFF025A39)
/**
 * This disabled outline is opaque, 0xFFEAF4FA, unlike the disabled tokens after it, which use
 * alpha 0x80.
 */
public val inputField_backgroundFlat_disabled_outline_light = Color(0xFFEAF4FA)
/**
 * Disabled field tokens keep the enabled RGB at alpha 0x80. The label goes from 0xFF3A3A3A to
 * 0x803A3A3A and the border from 0xFFCFD4DD to 0x80CFD4DD.
 */
public val inputField_backgroundFlat_disabled_label_light = Color(0x803A3A3A)
public val inputField_backgroundFlat_disabled_value_light = Color(0x803A3A3A)
public val inputField_backgroundFlat_disabled_icon_light = Color(0x80014785)
/**
 * Half-transparent white lets the surface behind a disabled field show through at about 50
 * percent.
 */
public val inputField_backgroundFlat_disabled_background_light = Color(0x80FFFFFF)
public val inputField_backgroundFlat_disabled_border_light = Color(0x80CFD4DD)
public val inputField_backgroundFlat_disabled_warning_border_light = Color(0x80FFCC99)
public val inputField_backgroundFlat_disabled_error_border_light = Color(0x80AF3432)
/**
 * The placeholder, 0x803A3A3A, is the same value as the disabled label and value, so placeholder
 * text and disabled text render alike.
 */
public val inputField_backgroundFlat_enabled_placeholder_light = Color(0x803A3A3A)
/**
 * Graphic fields change only the enabled label, to white, and have no outline or placeholder
 * tokens. Their value, icon, background and border colors repeat the flat light ones.
 */
public val inputField_backgroundGraphic_enabled_label_light = Color(0xFFFFFFFF)
public val inputField_backgroundGraphic_enabled_value_light = Color(0xFF3A3A3A)
public val inputField_backgroundGraphic_enabled_icon_light = Color(0xFF014785)
public val inputField_backgroundGraphic_enabled_background_light = Color(0xFFFFFFFF)
public val inputField_backgroundGraphic_enabled_border_light = Color(0xFFCFD4DD)
public val inputField_backgroundGraphic_enabled_warning_border_light = Color(0xFFFFCC99)
public val inputField_backgroundGraphic_enabled_error_border_light = Color(0xFFAF3432)
public val inputField_backgroundGraphic_disabled_label_light = Color(0x80FFFFFF)
public val inputField_backgroundGraphic_disabled_value_light = Color(0x803A3A3A)
public val inputField_backgroundGraphic_disabled_icon_light = Color(0x80014785)
public val inputField_backgroundGraphic_disabled_background_light = Color(0x80FFFFFF)
public val inputField_backgroundGraphic_disabled_border_light = Color(0x80CFD4DD)
public val inputField_backgroundGraphic_disabled_warning_border_light = Color(0x80FFCC99)
public val inputField_backgroundGraphic_disabled_error_border_light = Color(0x80AF3432)
/**
 * Helper text is 0x3A3A3A normally, 0xAF3432 for errors (the same as the error border) and
 * 0x32936F for success.
 */
public val inputFieldHelper_backgroundFlat_enabled_content_light = Color(0xFF3A3A3A)
public val inputFieldHelper_backgroundFlat_enabled_error_content_light = Color(0xFFAF3432)
public val inputFieldHelper_backgroundFlat_enabled_success_content_light =
    Color(0xFF32936F)
public val inputFieldHelper_backgroundFlat_disabled_content_light = Color(0x803A3A3A)
/**
 * Graphic helper tokens use the same error value, 0xF6BAB7, and success value, 0x00FF90, as the
 * dark flat helper set.
 */
public val inputFieldHelper_backgroundGraphic_enabled_content_light = Color(0xFFFFFFFF)
public val inputFieldHelper_backgroundGraphic_enabled_error_content_light =
    Color(0xFFF6BAB7)
public val inputFieldHelper_backgroundGraphic_enabled_success_content_light =
    Color(0xFF00FF90)
public val inputFieldHelper_backgroundGraphic_disabled_content_light = Color(0x80FFFFFF)
/**
 * The text link matches the flat headline, 0x014785, on flat backgrounds and uses 0xCFD4DD on
 * graphic ones.
 */
public val textLink_backgroundFlat_text_light = Color(0xFF014785)
public val textLink_backgroundGraphic_text_light = Color(0xFFCFD4DD)
/**
 * Alpha 0x75 is 117 of 255, about 46 percent. The second flat light shadow layer uses alpha 0x4D,
 * about 30 percent.
 */
public val shadow_backgroundFlat_upper1_light = Color(0x75F6F6F8)
public val shadow_backgroundFlat_upper2_light = Color(0x4D5E7684)
/**
 * The graphic shadow layers are RGB 0x001C35 at alpha 0x4D (about 30 percent) and 0x99 (153 of
 * 255, about 60 percent). The same pair is used for every dark shadow.
 */
public val shadow_backgroundGraphic_upper1_light = Color(0x4D001C35)
public val shadow_backgroundGraphic_upper2_light = Color(0x99001C35)
/**
 * A selected, enabled flat light switch has a 0x014785 track and outline, a white handle and a
 * 0x001C35 icon.
 */
public val switch_backgroundFlat_selected_enabled_background_light = Color(0xFF014785)
public val switch_backgroundFlat_selected_enabled_icon_light = Color(0xFF001C35)
public val switch_backgroundFlat_selected_enabled_handle_light = Color(0xFFFFFFFF)
public val switch_backgroundFlat_selected_enabled_outline_light = Color(0xFF014785)
/**
 * Selected-disabled switch tokens are the enabled RGB at alpha 0x80, except the outline.
 */
public val switch_backgroundFlat_selected_disabled_background_light = Color(0x80014785)
public val switch_backgroundFlat_selected_disabled_icon_light = Color(0x80001C35)
public val switch_backgroundFlat_selected_disabled_handle_light = Color(0x80FFFFFF)
/**
 * An alpha of 0x00 makes this fully transparent, so no outline shows, whatever the RGB bytes hold.
 * The flat dark set uses the same value.
 */
public val switch_backgroundFlat_selected_disabled_outline_light = Color(0x00000000)
/**
 * A deselected flat switch has a 0xF6F6F8 track, with its handle and outline both 0x7B7E88.
 */
public val switch_backgroundFlat_deselected_enabled_background_light = Color(0xFFF6F6F8)
public val switch_backgroundFlat_deselected_enabled_icon_light = Color(0xFFFFFFFF)
public val switch_backgroundFlat_deselected_enabled_handle_light = Color(0xFF7B7E88)
public val switch_backgroundFlat_deselected_enabled_outline_light = Color(0xFF7B7E88)
public val switch_backgroundFlat_deselected_disabled_background_light =
    Color(0x80F6F6F8)
public val switch_backgroundFlat_deselected_disabled_icon_light = Color(0x80FFFFFF)
public val switch_backgroundFlat_deselected_disabled_handle_light =
    Color(0x807B7E88)
public val switch_backgroundFlat_deselected_disabled_outline_light =
    Color(0x807B7E88)
/**
 * The graphic light switch tokens are identical, value for value, to the graphic dark switch
 * tokens.
 */
public val switch_backgroundGraphic_selected_enabled_background_light =
    Color(0xFFFFFFFF)
public val switch_backgroundGraphic_selected_enabled_icon_light = Color(0xFFFFFFFF)
public val switch_backgroundGraphic_selected_enabled_handle_light =
    Color(0xFF014785)
public val switch_backgroundGraphic_selected_enabled_outline_light =
    Color(0xFFFFFFFF)
public val switch_backgroundGraphic_selected_disabled_background_light =
    Color(0x80FFFFFF)
public val switch_backgroundGraphic_selected_disabled_icon_light = Color(0x80FFFFFF)
public val switch_backgroundGraphic_selected_disabled_handle_light =
    Color(0x80014785)
public val switch_backgroundGraphic_selected_disabled_outline_light =
    Color(0x80FFFFFF)
/**
 * A deselected graphic switch uses 0x01396A for both background and icon, the same RGB as
 * backgroundFlat_background_dark.
 */
public val switch_backgroundGraphic_deselected_enabled_background_light =
    Color(0xFF01396A)
public val switch_backgroundGraphic_deselected_enabled_icon_light =
    Color(0xFF01396A)
public val switch_backgroundGraphic_deselected_enabled_handle_light =
    Color(0xFFCFD4DD)
public val switch_backgroundGraphic_deselected_enabled_outline_light =
    Color(0xFFCFD4DD)
public val switch_backgroundGraphic_deselected_disabled_background_light =
    Color(0x8001396A)
public val switch_backgroundGraphic_deselected_disabled_icon_light =
    Color(0x8001396A)
public val switch_backgroundGraphic_deselected_disabled_handle_light =
    Color(0x80CFD4DD)
public val switch_backgroundGraphic_deselected_disabled_outline_light =
    Color(0x80CFD4DD)
/**
 * The light segmented button has a white background and outline, selected segments filled
 * 0x014785, and unselected text in 0x014785.
 */
public val segmentedButton_backgroundGraphic_background_light = Color(0xFFFFFFFF)
public val segmentedButton_backgroundGraphic_outline_light = Color(0xFFFFFFFF)
/**
 * Selected text is white, the same as the segment background, so it stays readable only against
 * the 0x014785 selected background.
 */
public val segmentedButton_backgroundGraphic_selected_text_light = Color(0xFFFFFFFF)
public val segmentedButton_backgroundGraphic_enabled_text_light = Color(0xFF014785)
public val segmentedButton_backgroundGraphic_selected_background_light =
    Color(0xFF014785)
/**
 * Both system bars match topAppBar_background_light, and the dark pair likewise match
 * topAppBar_background_dark.
 */
public val systemStatusBar_background_light = Color(0xFF014785)
public val systemNavigationBar_background_light = Color(0xFF014785)
/**
 * The dark set starts here with a 0x01396A flat background and white logo, headline, text and
 * icon.
 */
public val backgroundFlat_background_dark = Color(0xFF01396A)
public val backgroundFlat_logo_dark = Color(0xFFFFFFFF)
public val backgroundFlat_headline_dark = Color(0xFFFFFFFF)
public val backgroundFlat_text_dark = Color(0xFFFFFFFF)
public val backgroundFlat_divider_dark = Color(0xFFCFD4DD)
public val backgroundFlat_icon_dark = Color(0xFFFFFFFF)
public val backgroundGraphic_logo_dark = Color(0xFFFFFFFF)
/**
 * The dark graphic icon keeps the light alpha, 0x4D (about 30 percent), but uses RGB 0x014785
 * instead of 0x001C35.
 */
public val backgroundGraphic_icon_dark = Color(0x4D014785)
public val backgroundGraphic_headline_dark = Color(0xFFFFFFFF)
public val backgroundGraphic_text_dark = Color(0xFFFFFFFF)
public val backgroundGraphic_special_text_dark = Color(0xFFFFCC99)
public val button_backgroundFlat_primary_label_dark = Color(0xFF001C35)
/**
 * In dark, the disabled flat primary label turns white, while in light it stays 0x001C35.
 */
public val button_backgroundFlat_primary_label_disabled_dark = Color(0xFFFFFFFF)
public val button_backgroundFlat_primary_background_default_dark = Color(0xFFFF9933)
public val button_backgroundFlat_primary_background_pressed_dark = Color(0xFFFF8000)
/**
 * The dark disabled flat primary background, 0xFF5B5451, is the same as the graphic disabled
 * background.
 */
public val button_backgroundFlat_primary_background_disabled_dark = Color(0xFF5B5451)
public val button_backgroundGraphic_primary_background_pressed_dark = Color(0xFFFF8000)
public val button_backgroundGraphic_primary_label_dark = Color(0xFF001C35)
public val button_backgroundGraphic_primary_label_disabled_dark = Color(0xFFFFFFFF)
public val button_backgroundGraphic_primary_background_disabled_dark = Color(0xFF5B5451)
public val button_backgroundGraphic_primary_background_default_dark = Color(0xFFFF9933)
/**
 * In dark, the flat secondary tokens match the graphic secondary tokens value for value.
 */
public val button_backgroundFlat_secondary_label_dark = Color(0xFFFFFFFF)
public val button_backgroundFlat_secondary_label_disabled_dark = Color(0xFF6791B6)
public val button_backgroundFlat_secondary_outline_dark = Color(0xFFFF9933)
public val button_backgroundFlat_secondary_outline_pressed_dark = Color(0xFFFF8000)
public val button_backgroundFlat_secondary_background_pressed_dark = Color(0xFF5B5451)
public val button_backgroundFlat_secondary_outline_disabled_dark = Color(0xFF5B5451)
public val button_backgroundGraphic_secondary_background_pressed_dark = Color(0xFF5B5451)
public val button_backgroundGraphic_secondary_label_dark = Color(0xFFFFFFFF)
public val button_backgroundGraphic_secondary_label_disabled_dark = Color(0xFF6791B6)
public val button_backgroundGraphic_secondary_outline_dark = Color(0xFFFF9933)
public val button_backgroundGraphic_secondary_outline_pressed_dark = Color(0xFFFF8000)
public val button_backgroundGraphic_secondary_outline_disabled_dark = Color(0xFF5B5451)
/**
 * The dark flat tertiary disabled label is 0x346C9D, while the graphic one is 0x6791B6; the other
 * tertiary values agree.
 */
public val button_backgroundFlat_tertiary_label_dark = Color(0xFFFFFFFF)
public val button_backgroundFlat_tertiary_background_pressed_dark = Color(0xFF5B5451)
public val button_backgroundFlat_tertiary_label_disabled_dark = Color(0xFF346C9D)
public val button_backgroundGraphic_tertiary_background_pressed_dark =
    Color(0xFF5B5451)
public val button_backgroundGraphic_tertiary_label_dark = Color(0xFFFFFFFF)
public val button_backgroundGraphic_tertiary_label_disabled_dark = Color(0xFF6791B6)
/**
 * The dark inline label is white, is 0x346C9D when disabled, and is 0x99B5CE when pressed.
 */
public val button_backgroundFlat_inline_label_dark = Color(0xFFFFFFFF)
public val button_backgroundFlat_inline_label_disabled_dark = Color(0xFF346C9D)
public val button_backgroundFlat_inline_label_pressed_dark = Color(0xFF99B5CE)
public val button_backgroundGraphic_inline_label_dark = Color(0xFFFFFFFF)
public val button_backgroundGraphic_inline_label_disabled_dark = Color(0xFF6791B6)
public val button_backgroundGraphic_inline_label_pressed_dark = Color(0xFF99B5CE)
/**
 * The dark card uses a 0x014785 fill with a distinct 0x5D7DB2 outline, unlike light, where the
 * outline equals the fill.
 */
public val card_primary_background_dark = Color(0xFF014785)
public val card_primary_outline_dark = Color(0xFF5D7DB2)
public val card_primary_selected_outline_dark = Color(0xFFFFFFFF)
public val card_primary_content_dark = Color(0xFFFFFFFF)
public val card_primary_special_content_dark = Color(0xFFFF9933)
public val card_primary_divider_dark = Color(0xFFCFD4DD)
public val card_primary_headline_dark = Color(0xFFFFFFFF)
public val card_primary_headline_disabled_dark = Color(0xFF346C9D)
public val card_primary_text_dark = Color(0xFFFFFFFF)
/**
 * Marker text stays 0x3A3A3A in dark, even though other card text is white.
 */
public val card_primary_markerText_dark = Color(0xFF3A3A3A)
/**
 * The dark secondary card background, 0x001C35, is darker than the primary card's 0x014785.
 */
public val card_secondary_background_dark = Color(0xFF001C35)
public val card_secondary_content_dark = Color(0xFFFFFFFF)
public val pagination_selected_page_dark = Color(0xFFFFFFFF)
/**
 * This is white at alpha 0x4D, about 30 percent, mirroring the light rule of fading the selected
 * color.
 */
public val pagination_enabled_page_dark = Color(0x4DFFFFFF)
public val pageIndicator_backgroundFlat_content_dark = Color(0xFFFFFFFF)
public val pageIndicator_backgroundGraphic_content_dark = Color(0xFFFFFFFF)
/**
 * The dark navigation bar, top app bar and both system bars share 0xFF001C35.
 */
public val navigationBar_background_dark = Color(0xFF001C35)
public val navigationBar_enabled_content_dark = Color(0xFFCFD4DD)
public val navigationBar_selected_content_dark = Color(0xFFFFC100)
public val topAppBar_background_dark = Color(0xFF001C35)
public val topAppBar_content_dark = Color(0xFFFFFFFF)
/**
 * Alpha 0x66 is 102 of 255, exactly 40 percent white.
 */
public val progressgraph_background_dark = Color(0x66FFFFFF)
public val progressgraph_inProgress_bar_dark = Color(0xFFFF9933)
/**
 * The dark complete bar, 0xFF00FF90, equals the dark helper success content and the flat dark
 * success outline.
 */
public val progressgraph_complete_bar_dark = Color(0xFF00FF90)
public val progressgraph_circle_base_dark = Color(0xFF346C9D)
/**
 * The dark dialog background, 0x014785, and its outline, 0x5D7DB2, repeat the dark primary card
 * background and outline.
 */
public val dialog_background_dark = Color(0xFF014785)
public val dialog_outline_dark = Color(0xFF5D7DB2)
public val dialog_headline_dark = Color(0xFFFFFFFF)
public val dialog_content_dark = Color(0xFFFFFFFF)
/**
 * The dark error icon, 0xF17E78, equals the flat dark input-field error outline.
 */
public val dialog_error_icon_dark = Color(0xFFF17E78)
public val snackbar_background_dark = Color(0xFF000E1B)
public val snackbar_text_dark = Color(0xFFFFFFFF)
/**
 * The dark flat radio tokens hold the graphic radio values: a white fill, a 0x014785 icon, and
 * alpha 0x80 when disabled.
 */
public val radioButton_backgroundFlat_selected_enabled_background_dark =
    Color(0xFFFFFFFF)
public val radioButton_backgroundFlat_selected_enabled_icon_dark = Color(0xFF014785)
public val radioButton_backgroundFlat_selected_disabled_background_dark =
    Color(0x80FFFFFF)
public val radioButton_backgroundFlat_selected_disabled_icon_dark =
    Color(0x80014785)
public val radioButton_backgroundFlat_deselected_enabled_outline_dark =
    Color(0xFFFFFFFF)
public val radioButton_backgroundFlat_deselected_disabled_outline_dark =
    Color(0x80FFFFFF)
public val radioButton_backgroundGraphic_selected_enabled_background_dark =
    Color(0xFFFFFFFF)
public val radioButton_backgroundGraphic_selected_enabled_icon_dark =
    Color(0xFF014785)
public val radioButton_backgroundGraphic_selected_disabled_background_dark =
    Color(0x80FFFFFF)
public val radioButton_backgroundGraphic_selected_disabled_icon_dark =
    Color(0x80014785)
public val radioButton_backgroundGraphic_deselected_enabled_outline_dark =
    Color(0xFFFFFFFF)
public val radioButton_backgroundGraphic_deselected_disabled_outline_dark =
    Color(0x80FFFFFF)
/**
 * The dark checkbox outlines are white, and their disabled forms are the same white at alpha 0x80.
 */
public val checkbox_backgroundFlat_unchecked_enabled_outline_dark = Color(0xFFFFFFFF)
public val checkbox_backgroundFlat_unchecked_disabled_outline_dark =
    Color(0x80FFFFFF)
public val checkbox_backgroundFlat_unchecked_enabled_background_dark =
    Color(0xFFFFFFFF)
public val checkbox_backgroundFlat_unchecked_enabled_icon_dark = Color(0xFF014785)
public val checkbox_backgroundFlat_unchecked_disabled_background_dark =
    Color(0x80FFFFFF)
public val checkbox_backgroundFlat_unchecked_disabled_icon_dark = Color(0x80014785)
public val checkbox_backgroundFlat_intermediate_enabled_background_dark =
    Color(0xFFFFFFFF)
public val checkbox_backgroundFlat_intermediate_enabled_icon_dark =
    Color(0xFF014785)
public val checkbox_backgroundFlat_intermediate_disabled_background_dark =
    Color(0x80FFFFFF)
public val checkbox_backgroundFlat_intermediate_disabled_icon_dark =
    Color(0x80014785)
public val checkbox_backgroundGraphic_unchecked_enabled_outline_dark =
    Color(0xFFFFFFFF)
public val checkbox_backgroundGraphic_unchecked_disabled_outline_dark =
    Color(0x80FFFFFF)
public val checkbox_backgroundGraphic_unchecked_enabled_background_dark =
    Color(0xFFFFFFFF)
public val checkbox_backgroundGraphic_unchecked_enabled_icon_dark =
    Color(0xFF014785)
public val checkbox_backgroundGraphic_unchecked_disabled_background_dark =
    Color(0x80FFFFFF)
public val checkbox_backgroundGraphic_unchecked_disabled_icon_dark =
    Color(0x80014785)
public val checkbox_backgroundGraphic_intermediate_enabled_background_dark =
    Color(0xFFFFFFFF)
public val checkbox_backgroundGraphic_intermediate_enabled_icon_dark =
    Color(0xFF014785)
public val checkbox_backgroundGraphic_intermediate_disabled_background_dark =
    Color(0x80FFFFFF)
public val checkbox_backgroundGraphic_intermediate_disabled_icon_dark =
    Color(0x80014785)
/**
 * The dark flat field keeps a white background and 0x3A3A3A value text, so the field interior
 * looks the same in both themes. Only the label turns white.
 */
public val inputField_backgroundFlat_enabled_label_dark = Color(0xFFFFFFFF)
public val inputField_backgroundFlat_enabled_value_dark = Color(0xFF3A3A3A)
/**
 * The dark flat field icon is 0xEAF4FA, while the dark graphic one stays 0x014785.
 */
public val inputField_backgroundFlat_enabled_icon_dark = Color(0xFFEAF4FA)
public val inputField_backgroundFlat_enabled_background_dark = Color(0xFFFFFFFF)
public val inputField_backgroundFlat_enabled_border_dark = Color(0xFFCFD4DD)
public val inputField_backgroundFlat_enabled_border_focused_dark = Color(0xFF7B7E88)
public val inputField_backgroundFlat_enabled_warning_border_dark = Color(0xFFFFCC99)
/**
 * The dark error border, 0xF6BAB7, replaces the light 0xAF3432, and its disabled form is
 * 0x80F6BAB7.
 */
public val inputField_backgroundFlat_enabled_error_border_dark = Color(0xFFF6BAB7)
public val inputField_backgroundFlat_enabled_active_outline_dark = Color(0xFFEAF4FA)
public val inputField_backgroundFlat_enabled_outline_dark = Color(0xFF99B5CE)
public val inputField_backgroundFlat_enabled_error_outline_dark = Color(0xFFF17E78)
public val inputField_backgroundFlat_enabled_focused_outline_dark = Color(0xFFEAF4FA)
public val inputField_backgroundFlat_enabled_success_outline_dark = Color(0xFF00FF90)
/**
 * The dark disabled outline, 0x346C9D, is opaque, like its light counterpart.
 */
public val inputField_backgroundFlat_disabled_outline_dark = Color(0xFF346C9D)
public val inputField_backgroundFlat_disabled_label_dark = Color(0x80FFFFFF)
/**
 * The disabled value, 0x803A3A3A, matches the light value, consistent with the unchanged white
 * field background.
 */
public val inputField_backgroundFlat_disabled_value_dark = Color(0x803A3A3A)
public val inputField_backgroundFlat_disabled_icon_dark = Color(0x80014785)
public val inputField_backgroundFlat_disabled_background_dark = Color(0x80FFFFFF)
public val inputField_backgroundFlat_disabled_border_dark = Color(0x80CFD4DD)
public val inputField_backgroundFlat_disabled_warning_border_dark = Color(0x80FFCC99)
public val inputField_backgroundFlat_disabled_error_border_dark = Color(0x80F6BAB7)
/**
 * Dark graphic field tokens equal the dark flat ones, except for the enabled icon.
 */
public val inputField_backgroundGraphic_enabled_label_dark = Color(0xFFFFFFFF)
public val inputField_backgroundGraphic_enabled_value_dark = Color(0xFF3A3A3A)
public val inputField_backgroundGraphic_enabled_icon_dark = Color(0xFF014785)
public val inputField_backgroundGraphic_enabled_background_dark = Color(0xFFFFFFFF)
public val inputField_backgroundGraphic_enabled_border_dark = Color(0xFFCFD4DD)
public val inputField_backgroundGraphic_enabled_warning_border_dark = Color(0xFFFFCC99)
public val inputField_backgroundGraphic_enabled_error_border_dark = Color(0xFFF6BAB7)
public val inputField_backgroundGraphic_disabled_label_dark = Color(0x80FFFFFF)
public val inputField_backgroundGraphic_disabled_value_dark = Color(0x803A3A3A)
public val inputField_backgroundGraphic_disabled_icon_dark = Color(0x80014785)
public val inputField_backgroundGraphic_disabled_background_dark =
    Color(0x80FFFFFF)
public val inputField_backgroundGraphic_disabled_border_dark = Color(0x80CFD4DD)
public val inputField_backgroundGraphic_disabled_warning_border_dark = Color(0x80FFCC99)
public val inputField_backgroundGraphic_disabled_error_border_dark = Color(0x80F6BAB7)
/**
 * The dark flat helper tokens are white, with 0xF6BAB7 for errors, 0x00FF90 for success and
 * 0x80FFFFFF when disabled. The graphic dark helper tokens hold identical values.
 */
public val inputFieldHelper_backgroundFlat_enabled_content_dark = Color(0xFFFFFFFF)
public val inputFieldHelper_backgroundFlat_enabled_error_content_dark =
    Color(0xFFF6BAB7)
public val inputFieldHelper_backgroundFlat_enabled_success_content_dark =
    Color(0xFF00FF90)
public val inputFieldHelper_backgroundFlat_disabled_content_dark =
    Color(0x80FFFFFF)
/**
 * The dark placeholder is declared among the helper tokens but keeps the light value, 0x803A3A3A.
 * Declaration position has no effect.
 */
public val inputField_backgroundFlat_enabled_placeholder_dark = Color(0x803A3A3A)
public val inputFieldHelper_backgroundGraphic_enabled_content_dark =
    Color(0xFFFFFFFF)
public val inputFieldHelper_backgroundGraphic_enabled_error_content_dark =
    Color(0xFFF6BAB7)
public val inputFieldHelper_backgroundGraphic_enabled_success_content_dark =
    Color(0xFF00FF90)
public val inputFieldHelper_backgroundGraphic_disabled_content_dark =
    Color(0x80FFFFFF)
/**
 * Text links are 0xCFD4DD on both backgrounds in dark.
 */
public val textLink_backgroundFlat_text_dark = Color(0xFFCFD4DD)
public val textLink_backgroundGraphic_text_dark = Color(0xFFCFD4DD)
/**
 * The dark shadow layers reuse RGB 0x001C35 at 30 and 60 percent alpha for both flat and graphic
 * backgrounds.
 */
public val shadow_backgroundFlat_upper1_dark = Color(0x4D001C35)
public val shadow_backgroundFlat_upper2_dark = Color(0x99001C35)
public val shadow_backgroundGraphic_upper1_dark = Color(0x4D001C35)
public val shadow_backgroundGraphic_upper2_dark = Color(0x99001C35)
/**
 * The dark flat switch tokens equal the graphic switch tokens, except the selected-disabled
 * outline: 0x00000000 here, 0x80FFFFFF there.
 */
public val switch_backgroundFlat_selected_enabled_background_dark =
    Color(0xFFFFFFFF)
public val switch_backgroundFlat_selected_enabled_icon_dark = Color(0xFFFFFFFF)
public val switch_backgroundFlat_selected_enabled_handle_dark = Color(0xFF014785)
public val switch_backgroundFlat_selected_enabled_outline_dark = Color(0xFFFFFFFF)
public val switch_backgroundFlat_selected_disabled_background_dark =
    Color(0x80FFFFFF)
public val switch_backgroundFlat_selected_disabled_icon_dark = Color(0x80FFFFFF)
public val switch_backgroundFlat_selected_disabled_handle_dark =
    Color(0x80014785)
/**
 * A zero alpha byte hides this outline entirely.
 */
public val switch_backgroundFlat_selected_disabled_outline_dark =
    Color(0x00000000)
/**
 * The deselected dark flat switch track and icon share 0x01396A, and the handle and outline share
 * 0xCFD4DD.
 */
public val switch_backgroundFlat_deselected_enabled_background_dark =
    Color(0xFF01396A)
public val switch_backgroundFlat_deselected_enabled_icon_dark =
    Color(0xFF01396A)
public val switch_backgroundFlat_deselected_enabled_handle_dark =
    Color(0xFFCFD4DD)
public val switch_backgroundFlat_deselected_enabled_outline_dark =
    Color(0xFFCFD4DD)
public val switch_backgroundFlat_deselected_disabled_background_dark =
    Color(0x8001396A)
public val switch_backgroundFlat_deselected_disabled_icon_dark =
    Color(0x8001396A)
public val switch_backgroundFlat_deselected_disabled_handle_dark =
    Color(0x80CFD4DD)
public val switch_backgroundFlat_deselected_disabled_outline_dark =
    Color(0x80CFD4DD)
/**
 * The dark graphic switch values are the same as the light graphic ones.
 */
public val switch_backgroundGraphic_selected_enabled_background_dark =
    Color(0xFFFFFFFF)
public val switch_backgroundGraphic_selected_enabled_icon_dark =
    Color(0xFFFFFFFF)
public val switch_backgroundGraphic_selected_enabled_handle_dark =
    Color(0xFF014785)
public val switch_backgroundGraphic_selected_enabled_outline_dark =
    Color(0xFFFFFFFF)
public val switch_backgroundGraphic_selected_disabled_background_dark =
    Color(0x80FFFFFF)
public val switch_backgroundGraphic_selected_disabled_icon_dark =
    Color(0x80FFFFFF)
public val switch_backgroundGraphic_selected_disabled_handle_dark =
    Color(0x80014785)
public val switch_backgroundGraphic_selected_disabled_outline_dark =
    Color(0x80FFFFFF)
public val switch_backgroundGraphic_deselected_enabled_background_dark =
    Color(0xFF01396A)
public val switch_backgroundGraphic_deselected_enabled_icon_dark =
    Color(0xFF01396A)
public val switch_backgroundGraphic_deselected_enabled_handle_dark =
    Color(0xFFCFD4DD)
public val switch_backgroundGraphic_deselected_enabled_outline_dark =
    Color(0xFFCFD4DD)
public val switch_backgroundGraphic_deselected_disabled_background_dark =
    Color(0x8001396A)
public val switch_backgroundGraphic_deselected_disabled_icon_dark =
    Color(0x8001396A)
public val switch_backgroundGraphic_deselected_disabled_handle_dark =
    Color(0x80CFD4DD)
public val switch_backgroundGraphic_deselected_disabled_outline_dark =
    Color(0x80CFD4DD)
/**
 * The dark segmented button inverts the light roles: a 0x014785 background, a white selected fill
 * with 0x014785 text, and white unselected text.
 */
public val segmentedButton_backgroundGraphic_background_dark = Color(0xFF014785)
public val segmentedButton_backgroundGraphic_outline_dark = Color(0xFF346C9D)
public val segmentedButton_backgroundGraphic_selected_text_dark = Color(0xFF014785)
public val segmentedButton_backgroundGraphic_enabled_text_dark = Color(0xFFFFFFFF)
public val segmentedButton_backgroundGraphic_selected_background_dark =
    Color(0xFFFFFFFF)
/**
 * These match topAppBar_background_dark and navigationBar_background_dark, all 0xFF001C35.
 */
public val systemStatusBar_background_dark = Color(0xFF001C35)
public val systemNavigationBar_background_dark = Color(0xFF001C35)
