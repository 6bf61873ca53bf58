package com.selrorel.common.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors keyed by surface variant, enabled flag and part. Every slot defaults to Color.Unspecified.
 */
data class InputFieldColors(
    val backgroundFlat_enabled_label: Color = Color.Unspecified,
    val backgroundFlat_enabled_value: Color = Color.Unspecified,
    val backgroundFlat_enabled_icon: Color = Color.Unspecified,
    val backgroundFlat_enabled_background: Color = Color.Unspecified,
    val backgroundFlat_enabled_border: Color = Color.Unspecified,
    val backgroundFlat_enabled_border_focused: Color = Color.Unspecified,
    val backgroundFlat_enabled_warning_border: Color = Color.Unspecified,
    val backgroundFlat_enabled_error_border: Color = Color.Unspecified,
    val backgroundFlat_enabled_placeholder: Color = Color.Unspecified,
    val backgroundFlat_enabled_active_outline: Color = Color.Unspecified,
    val backgroundFlat_enabled_outline: Color = Color.Unspecified,
    val backgroundFlat_enabled_error_outline: Color = Color.Unspecified,
    val backgroundFlat_enabled_focused_outline: Color = Color.Unspecified,
    val backgroundFlat_enabled_success_outline: Color = Color.Unspecified,
    val backgroundFlat_disabled_outline: Color = Color.Unspecified,
    val backgroundFlat_disabled_label: Color = Color.Unspecified,
    val backgroundFlat_disabled_value: Color = Color.Unspecified,
    val backgroundFlat_disabled_icon: Color = Color.Unspecified,
    val backgroundFlat_disabled_background: Color = Color.Unspecified,
    val backgroundFlat_disabled_border: Color = Color.Unspecified,
    val backgroundFlat_disabled_warning_border: Color = Color.Unspecified,
    val backgroundFlat_disabled_error_border: Color = Color.Unspecified,
    val backgroundGraphic_enabled_label: Color = Color.Unspecified,
    val backgroundGraphic_enabled_value: Color = Color.Unspecified,
    val backgroundGraphic_enabled_icon: Color = Color.Unspecified,
    val backgroundGraphic_enabled_background: Color = Color.Unspecified,
    val backgroundGraphic_enabled_border: Color = Color.Unspecified,
    val backgroundGraphic_enabled_warning_border: Color = Color.Unspecified,
    val backgroundGraphic_enabled_error_border: Color = Color.Unspecified,
    val backgroundGraphic_disabled_label: Color = Color.Unspecified,
    val backgroundGraphic_disabled_value: Color = Color.Unspecified,
    val backgroundGraphic_disabled_icon: Color = Color.Unspecified,
    val backgroundGraphic_disabled_background: Color = Color.Unspecified,
    val backgroundGraphic_disabled_border: Color = Color.Unspecified,
    val backgroundGraphic_disabled_warning_border: Color = Color.Unspecified,
    val backgroundGraphic_disabled_error_border: Color = Color.Unspecified
)
