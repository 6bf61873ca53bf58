/*
 * Bundles the theme's colors into one immutable value, with one nested color group for each UI
 * component and flat color fields for logo, headline, text, divider and icon content on flat and
 * graphic backgrounds. Every parameter has a default, so `CustomColors()` builds a complete
 * instance, and a theme can set only the fields it needs through named arguments or `copy`.
 */
package com.selrorel.common.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Each `Color` field defaults to `Color.Unspecified`, the Compose marker for "no color set", so a
 * field a theme leaves out stays unspecified rather than falling back to black or transparent.
 */
data class CustomColors (
    val button: ButtonColors = ButtonColors(),
    val card: CardColors = CardColors(),
    val pagination: PaginationColors = PaginationColors(),
    val pageIndicator: PageIndicatorColors = PageIndicatorColors(),
    val navigationBar: NavigationBarColors = NavigationBarColors(),
    val topAppBar: TopAppBarColors = TopAppBarColors(),
    val systemStatusBar: SystemStatusBarColors = SystemStatusBarColors(),
    val systemNavigationBar: SystemNavigationBarColors = SystemNavigationBarColors(),
    val progressgraph: ProgressgraphColors = ProgressgraphColors(),
    val dialog: DialogColors = DialogColors(),
    val radioButton: RadioButtonColors = RadioButtonColors(),
    val checkbox: CheckboxColors = CheckboxColors(),
    val inputField: InputFieldColors = InputFieldColors(),
    val inputFieldHelper: InputFieldHelperColors = InputFieldHelperColors(),
    val textLink: TextLinkColors = TextLinkColors(),
    val shadow: ShadowColors = ShadowColors(),
    val switch: SwitchColors = SwitchColors(),
    val segmentedButton: SegmentedButtonColors = SegmentedButtonColors(),
    val snackbarColors: SnackbarColors = SnackbarColors(),

    val backgroundFlat_background: Color = Color.Unspecified,
    val backgroundFlat_logo: Color = Color.Unspecified,
    val backgroundFlat_headline: Color = Color.Unspecified,
    val backgroundFlat_text: Color = Color.Unspecified,
    val backgroundFlat_divider: Color = Color.Unspecified,
    val backgroundFlat_icon: Color = Color.Unspecified,

    val backgroundGraphic_logo: Color = Color.Unspecified,
    val backgroundGraphic_icon: Color = Color.Unspecified,
    val backgroundGraphic_headline: Color = Color.Unspecified,
    val backgroundGraphic_text: Color = Color.Unspecified,
    val backgroundGraphic_special_text: Color = Color.Unspecified,
    val backgroundGraphic_tertiary_label: Color = Color.Unspecified,
)
