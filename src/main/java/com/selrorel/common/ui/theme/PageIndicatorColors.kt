/*
 * Holds two page indicator content colors; any omitted one stays Color.Unspecified.
 */
package com.selrorel.common.ui.theme

import androidx.compose.ui.graphics.Color

data class PageIndicatorColors(
    val backgroundFlat_content: Color = Color.Unspecified,
    val backgroundGraphic_content: Color = Color.Unspecified
)
