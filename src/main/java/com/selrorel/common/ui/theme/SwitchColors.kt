package com.selrorel.common.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors keyed by surface variant, selection, enabled flag and part. Every slot defaults to
 * Color.Unspecified.
 */
data class SwitchColors(
    val backgroundFlat_selected_enabled_background: Color = Color.Unspecified,
    val backgroundFlat_selected_enabled_icon: Color = Color.Unspecified,
    val backgroundFlat_selected_enabled_handle: Color = Color.Unspecified,
    val backgroundFlat_selected_enabled_outline: Color = Color.Unspecified,
    val backgroundFlat_selected_disabled_background: Color = Color.Unspecified,
    val backgroundFlat_selected_disabled_icon: Color = Color.Unspecified,
    val backgroundFlat_selected_disabled_handle: Color = Color.Unspecified,
    val backgroundFlat_selected_disabled_outline: Color = Color.Unspecified,
    val backgroundFlat_deselected_enabled_background: Color = Color.Unspecified,
    val backgroundFlat_deselected_enabled_icon: Color = Color.Unspecified,
    val backgroundFlat_deselected_enabled_handle: Color = Color.Unspecified,
    val backgroundFlat_deselected_enabled_outline: Color = Color.Unspecified,
    val backgroundFlat_deselected_disabled_background: Color = Color.Unspecified,
    val backgroundFlat_deselected_disabled_icon: Color = Color.Unspecified,
    val backgroundFlat_deselected_disabled_handle: Color = Color.Unspecified,
    val backgroundFlat_deselected_disabled_outline: Color = Color.Unspecified,
    val backgroundGraphic_selected_enabled_background: Color = Color.Unspecified,
    val backgroundGraphic_selected_enabled_icon: Color = Color.Unspecified,
    val backgroundGraphic_selected_enabled_handle: Color = Color.Unspecified,
    val backgroundGraphic_selected_enabled_outline: Color = Color.Unspecified,
    val backgroundGraphic_selected_disabled_background: Color = Color.Unspecified,
    val backgroundGraphic_selected_disabled_icon: Color = Color.Unspecified,
    val backgroundGraphic_selected_disabled_handle: Color = Color.Unspecified,
    val backgroundGraphic_selected_disabled_outline: Color = Color.Unspecified,
    val backgroundGraphic_deselected_enabled_background: Color = Color.Unspecified,
    val backgroundGraphic_deselected_enabled_icon: Color = Color.Unspecified,
    val backgroundGraphic_deselected_enabled_handle: Color = Color.Unspecified,
    val backgroundGraphic_deselected_enabled_outline: Color = Color.Unspecified,
    val backgroundGraphic_deselected_disabled_background: Color = Color.Unspecified,
    val backgroundGraphic_deselected_disabled_icon: Color = Color.Unspecified,
    val backgroundGraphic_deselected_disabled_handle: Color = Color.Unspecified,
    val backgroundGraphic_deselected_disabled_outline: Color = Color.Unspecified
)
