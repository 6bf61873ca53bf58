/*
 * Holds four shadow colors, two levels each for flat and graphic backgrounds; any not passed stays
 * Color.Unspecified.
 */
package com.selrorel.common.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class ShadowColors(
    val backgroundFlat_upper1: Color = Color.Unspecified,
    val backgroundFlat_upper2: Color = Color.Unspecified,

    val backgroundGraphic_upper1: Color = Color.Unspecified,
    val backgroundGraphic_upper2: Color = Color.Unspecified,
)
