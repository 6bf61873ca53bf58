/*
 * Carries the system navigation bar background color, Color.Unspecified unless given.
 */
package com.selrorel.common.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class SystemNavigationBarColors(
    val background: Color = Color.Unspecified,
)
