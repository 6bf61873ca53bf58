package com.selrorel.common.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * sp sizes follow the user's font scale setting; dp sizes do not.
 */
object AppDimensions {
    val RegularContentPadding = 16.dp
    val VerticalNavigationBarWidth = 80.dp
    val BottomNavBarHeight = 75.dp

    val RegularFontSize = 16.sp
    val RegularLineHeight = 24.sp

    val CardShape = RoundedCornerShape(6.dp)
}
