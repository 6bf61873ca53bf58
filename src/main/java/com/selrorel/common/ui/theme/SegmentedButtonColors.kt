package com.selrorel.common.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors of the segmented button on graphic backgrounds. Every slot defaults to Color.Unspecified.
 */
data class SegmentedButtonColors(
    val backgroundGraphic_background: Color = Color.Unspecified,
    val backgroundGraphic_outline: Color = Color.Unspecified,
    val backgroundGraphic_selected_text: Color = Color.Unspecified,
    val backgroundGraphic_enabled_text: Color = Color.Unspecified,
    val backgroundGraphic_selected_background: Color = Color.Unspecified
)
