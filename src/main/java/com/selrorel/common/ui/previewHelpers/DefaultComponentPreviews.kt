/*
 * Multipreview annotation that renders an annotated composable four times in the Composable group:
 * portrait and landscape, each in light and night UI mode. Background and system UI are switched
 * off in all four, so their backgroundColor values only take effect if showBackground is turned
 * on.
 */
package com.selrorel.common.ui.previewHelpers

import android.content.res.Configuration

import androidx.compose.ui.tooling.preview.Preview

@Preview(
    name = "Composable Preview",
    showSystemUi = false,
    showBackground = false,
    backgroundColor = 0xFFFFFF,
    group = "Composable"
)
/**
 * Landscape is requested through a device spec string rather than a named device.
 */
@Preview(
    name = "Landscape Mode",
    device = "spec:orientation=landscape",
    showBackground = false,
    showSystemUi = false,
    backgroundColor = 0xFFFFFF,
    group = "Composable"
)
@Preview(
    name = "Dark Mode",
    showBackground = false,
    showSystemUi = false,
    backgroundColor = 0x222222,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    group = "Composable"
)
@Preview(
    name = "Landscape Dark Mode",
    device = "spec:orientation=landscape",
    backgroundColor = 0x222222,
    showBackground = false,
    showSystemUi = false,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    group = "Composable"
)
annotation class DefaultComponentPreviews
