/*
 * Holds selected and enabled page colors, each defaulting to Color.Unspecified.
 */
package com.selrorel.common.ui.theme

import androidx.compose.ui.graphics.Color

data class PaginationColors(
    val selected_page: Color = Color.Unspecified,
    val enabled_page: Color = Color.Unspecified
)
