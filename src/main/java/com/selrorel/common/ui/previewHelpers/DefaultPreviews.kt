/*
 * Multipreview annotation for whole screens, producing four previews in the Screen group (portrait
 * and landscape, light and night mode), each drawn with system UI and a background.
 */
package com.selrorel.common.ui.previewHelpers

import android.content.res.Configuration

import androidx.compose.ui.tooling.preview.Preview

/**
 * The first preview sets no backgroundColor, so it uses the Preview default, while the other three
 * set one explicitly.
 */
@Retention(AnnotationRetention.RUNTIME)
@Preview(
    name = "Screen Preview",
    showSystemUi = true,
    showBackground = true,
    group = "Screen"
)
@Preview(
    name = "Landscape Mode",
    device = "spec:orientation=landscape",
    showBackground = true,
    showSystemUi = true,
    backgroundColor = 0xFFFFFF,
    group = "Screen"
)
@Preview(
    name = "Dark Mode",
    showBackground = true,
    showSystemUi = true,
    backgroundColor = 0x222222,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    group = "Screen"
)
@Preview(
    name = "Landscape Dark Mode",
    device = "spec:orientation=landscape",
    backgroundColor = 0x222222,
    showBackground = true,
    showSystemUi = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    group = "Screen"
)
annotation class DefaultPreviews
