/*
 * Holds a card's color palette as one immutable value, split into primary and secondary groups of
 * slots.
 */
package com.selrorel.common.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Every slot defaults to Color.Unspecified, so a caller can set only the slots it needs and make
 * variants with the data-class copy.
 */
data class CardColors(
    val primary_background: Color = Color.Unspecified,
    val primary_outline: Color = Color.Unspecified,
    val primary_selected_outline: Color = Color.Unspecified,
    val primary_content: Color = Color.Unspecified,
    val primary_special_content: Color = Color.Unspecified,
    val primary_divider: Color = Color.Unspecified,
    val primary_headline: Color = Color.Unspecified,
    val primary_headline_disabled: Color = Color.Unspecified,
    val primary_text: Color = Color.Unspecified,
    val primary_markerText: Color = Color.Unspecified,
    val secondary_background: Color = Color.Unspecified,
    val secondary_content: Color = Color.Unspecified
)
