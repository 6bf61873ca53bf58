/*
 * Composable preview wrappers that put content inside MeineBigTheme and a Surface.
 * BackgroundGraphic layers the content over a full-size background image, while BackgroundPreview
 * places it directly on a flat theme colour.
 */
package com.selrorel.common.ui.previewHelpers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.selrorel.common.ui.theme.MeineBigTheme

/**
 * Wraps [content] in the app theme, drawn on top of the full background graphic.
 */
@Composable
fun BackgroundGraphic(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    MeineBigTheme(
    ) {
        Surface(
            modifier = modifier
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                // A Box draws its children in order, so this image sits beneath the content; Crop
                // fills the box and trims any overflow, keeping the top-left corner.
                Image(
                    painter = painterResource(id = MeineBigTheme.backgrounds.full),
                    modifier = Modifier.fillMaxSize(),
                    contentDescription = null,
                    alignment = Alignment.TopStart,
                    contentScale = ContentScale.Crop,
                )
                content.invoke()
            }
        }
    }
}

/**
 * Same theme and Surface as BackgroundGraphic, but with no image and no Box; the flat background
 * colour fills the Surface instead.
 */
@Composable
fun BackgroundPreview(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    MeineBigTheme(
    ) {
        Surface(
            modifier = modifier,
            color = MeineBigTheme.colors.backgroundFlat_background
        ) {
            content.invoke()
        }
    }
}
