/*
 * Shows or hides composable content by screen orientation, read from LocalConfiguration, so a
 * configuration change recomposes callers and swaps the shown branch.
 */
package com.selrorel.common.ui.components.layout

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun Portrait(content: @Composable () -> Unit) {
    val config = LocalConfiguration.current
    if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
        content()
    }
}

@Composable
fun Landscape(content: @Composable () -> Unit) {
    val config = LocalConfiguration.current
    if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        content()
    }
}

@Composable
fun Orientation(portraitContent: @Composable () -> Unit, landscapeContent: @Composable () -> Unit) {
    val config = LocalConfiguration.current
    // Any orientation other than portrait, including undefined, renders landscapeContent, whereas
    // Landscape alone would render nothing in that case.
    if (config.orientation == Configuration.ORIENTATION_PORTRAIT) portraitContent()
    else landscapeContent()
}
