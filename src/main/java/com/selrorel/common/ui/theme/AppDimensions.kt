/*
 * Holds shared fixed dp and sp sizes, plus one card corner shape, for layouts and text across the
 * UI.
 */
package com.selrorel.common.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object AppDimensions {
    val regularContentPadding = 16.dp
    val verticalNavigationBarWidth = 80.dp
    val bottomNavBarHeight = 75.dp

    val regularFontSize = 16.sp
    val regularLineHeight = 24.sp

    val cardShape = RoundedCornerShape(6.dp)
}
