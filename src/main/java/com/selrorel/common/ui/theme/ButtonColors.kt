package com.selrorel.common.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors keyed by surface variant, button kind, part and state, named in that order. Every slot
 * defaults to Color.Unspecified, so callers may set only the slots they need.
 */
data class ButtonColors(
    val backgroundFlat_primary_label: Color = Color.Unspecified,
    val backgroundFlat_primary_label_disabled: Color = Color.Unspecified,
    val backgroundFlat_primary_background_default: Color = Color.Unspecified,
    val backgroundFlat_primary_background_pressed: Color = Color.Unspecified,
    val backgroundFlat_primary_background_disabled: Color = Color.Unspecified,
    val backgroundGraphic_primary_background_default: Color = Color.Unspecified,
    val backgroundGraphic_primary_background_pressed: Color = Color.Unspecified,
    val backgroundGraphic_primary_background_disabled: Color = Color.Unspecified,
    val backgroundGraphic_primary_label: Color = Color.Unspecified,
    val backgroundGraphic_primary_label_disabled: Color = Color.Unspecified,
    val backgroundFlat_secondary_label: Color = Color.Unspecified,
    val backgroundFlat_secondary_label_disabled: Color = Color.Unspecified,
    val backgroundFlat_secondary_outline: Color = Color.Unspecified,
    val backgroundFlat_secondary_outline_pressed: Color = Color.Unspecified,
    val backgroundFlat_secondary_background_pressed: Color = Color.Unspecified,
    val backgroundFlat_secondary_outline_disabled: Color = Color.Unspecified,
    val backgroundGraphic_secondary_background_pressed: Color = Color.Unspecified,
    val backgroundGraphic_secondary_label: Color = Color.Unspecified,
    val backgroundGraphic_secondary_label_disabled: Color = Color.Unspecified,
    val backgroundGraphic_secondary_outline: Color = Color.Unspecified,
    val backgroundGraphic_secondary_outline_pressed: Color = Color.Unspecified,
    val backgroundGraphic_secondary_outline_disabled: Color = Color.Unspecified,
    val backgroundFlat_tertiary_label: Color = Color.Unspecified,
    val backgroundFlat_tertiary_label_disabled: Color = Color.Unspecified,
    val backgroundFlat_tertiary_background_pressed: Color = Color.Unspecified,
    val backgroundGraphic_tertiary_background_pressed: Color = Color.Unspecified,
    val backgroundGraphic_tertiary_label: Color = Color.Unspecified,
    val backgroundGraphic_tertiary_label_disabled: Color = Color.Unspecified,
    val backgroundFlat_inline_label: Color = Color.Unspecified,
    val backgroundFlat_inline_label_disabled: Color = Color.Unspecified,
    val backgroundFlat_inline_label_pressed: Color = Color.Unspecified,
    val backgroundGraphic_inline_label: Color = Color.Unspecified,
    val backgroundGraphic_inline_label_disabled: Color = Color.Unspecified,
    val backgroundGraphic_inline_label_pressed: Color = Color.Unspecified
)
