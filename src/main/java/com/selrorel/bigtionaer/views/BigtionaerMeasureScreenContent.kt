/*
 * Renders BigtionaerScreen inside an AnimatedVisibilityScope receiver, which the body itself never
 * uses.
 */
package com.selrorel.bigtionaer.views

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

@Composable
public fun AnimatedVisibilityScope.BigtionaerMeasureScreenContent() {
    BigtionaerScreen()
}
