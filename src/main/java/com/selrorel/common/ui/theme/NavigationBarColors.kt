/*
 * Holds navigation bar background and content colors; omitted ones stay Color.Unspecified.
 */
package com.selrorel.common.ui.theme

import androidx.compose.ui.graphics.Color

data class NavigationBarColors(
    val background: Color = Color.Unspecified,
    val enabled_content: Color = Color.Unspecified,
    val selected_content: Color = Color.Unspecified
)
