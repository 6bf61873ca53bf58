/*
 * Holds background, bar and circle-base colors for a progress graph; omitted colors stay
 * Color.Unspecified.
 */
package com.selrorel.common.ui.theme

import androidx.compose.ui.graphics.Color

data class ProgressgraphColors(
    val background: Color = Color.Unspecified,
    val inProgress_bar: Color = Color.Unspecified,
    val complete_bar: Color = Color.Unspecified,
    val circleBase: Color = Color.Unspecified
)
