/*
 * Pairs top app bar background and content colors; @Immutable tells Compose instances never
 * change.
 */
package com.selrorel.common.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class TopAppBarColors(
    val background: Color = Color.Unspecified,
    val content: Color = Color.Unspecified,
)
