/*
 * Holds the Compose colors for a themed checkbox, one per combination of background kind (flat or
 * graphic), check state, enabled state and drawn part. Each field name gives these four in that
 * order, and only the unchecked states carry an outline color.
 */
package com.selrorel.common.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Every field defaults to Color.Unspecified, for which isSpecified is false, so a theme may set
 * only some colors. As a data class, copy can override a few fields; for example,
 * copy(backgroundFlat_unchecked_enabled_icon = Color.White) keeps the other nineteen.
 */
data class CheckboxColors(
    val backgroundFlat_unchecked_enabled_outline: Color = Color.Unspecified,
    val backgroundFlat_unchecked_disabled_outline: Color = Color.Unspecified,
    val backgroundFlat_unchecked_enabled_background: Color = Color.Unspecified,
    val backgroundFlat_unchecked_enabled_icon: Color = Color.Unspecified,
    val backgroundFlat_unchecked_disabled_background: Color = Color.Unspecified,
    val backgroundFlat_unchecked_disabled_icon: Color = Color.Unspecified,

    val backgroundFlat_intermediate_enabled_background: Color = Color.Unspecified,
    val backgroundFlat_intermediate_enabled_icon: Color = Color.Unspecified,
    val backgroundFlat_intermediate_disabled_background: Color = Color.Unspecified,
    val backgroundFlat_intermediate_disabled_icon: Color = Color.Unspecified,

    val backgroundGraphic_unchecked_enabled_outline: Color = Color.Unspecified,
    val backgroundGraphic_unchecked_disabled_outline: Color = Color.Unspecified,
    val backgroundGraphic_unchecked_enabled_background: Color = Color.Unspecified,
    val backgroundGraphic_unchecked_enabled_icon: Color = Color.Unspecified,
    val backgroundGraphic_unchecked_disabled_background: Color = Color.Unspecified,
    val backgroundGraphic_unchecked_disabled_icon: Color = Color.Unspecified,

    val backgroundGraphic_intermediate_enabled_background: Color = Color.Unspecified,
    val backgroundGraphic_intermediate_enabled_icon: Color = Color.Unspecified,
    val backgroundGraphic_intermediate_disabled_background: Color = Color.Unspecified,
    val backgroundGraphic_intermediate_disabled_icon: Color = Color.Unspecified
)
