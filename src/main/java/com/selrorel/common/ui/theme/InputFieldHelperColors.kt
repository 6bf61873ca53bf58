/*
 * Holds helper content colors for an input field on flat and graphic backgrounds, each with
 * enabled, enabled-error, enabled-success and disabled variants.
 */
package com.selrorel.common.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * All eight slots default to Color.Unspecified, so callers can override any subset.
 */
data class InputFieldHelperColors(
    val backgroundFlat_enabled_content: Color = Color.Unspecified,
    val backgroundFlat_enabled_error_content: Color = Color.Unspecified,
    val backgroundFlat_enabled_success_content: Color = Color.Unspecified,
    val backgroundFlat_disabled_content: Color = Color.Unspecified,
    val backgroundGraphic_enabled_content: Color = Color.Unspecified,
    val backgroundGraphic_enabled_error_content: Color = Color.Unspecified,
    val backgroundGraphic_enabled_success_content: Color = Color.Unspecified,
    val backgroundGraphic_disabled_content: Color = Color.Unspecified
)
