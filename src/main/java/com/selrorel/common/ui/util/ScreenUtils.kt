/*
 * Reports the current window's width and height in dp for composables. Each call asks
 * WindowMetricsCalculator for the window bounds in pixels using the local context, then converts
 * them with the local screen density.
 */
package com.selrorel.common.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.window.layout.WindowMetricsCalculator

object ScreenUtils {
    @Composable
    fun getScreenWidthInDp(): Dp {
        val context = LocalContext.current
        val windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context)
        val density = LocalDensity.current
        // The pixel width is divided by the density, so a 1080-pixel-wide window at density 2.0
        // gives 540 dp.
        return with(density) { windowMetrics.bounds.width().toDp() }
    }

    @Composable
    fun getScreenHeightInDp(): Dp {
        val context = LocalContext.current
        val windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context)
        val density = LocalDensity.current
        return with(density) { windowMetrics.bounds.height().toDp() }
    }
}
