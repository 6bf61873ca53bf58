/*
 * Draws a drawable resource as an image that fits its bounds, with an optional tint, and applies
 * clearing of semantics and test identifiers through handleSemantics on the caller's modifier.
 */
package com.selrorel.common.ui.components.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.extensions.handleSemantics

@Composable
fun CustomImage(
    @DrawableRes imageId: Int,
    modifier: Modifier = Modifier,
    testIdentifier: String? = null,
    contentDescription: String? = null,
    clearSemantics: Boolean = false,
    color: Color? = MeineBigTheme.colors.backgroundFlat_logo
) {
    // Passing color = null leaves the drawable in its own colors, while the default tints it with
    // the theme's flat background logo color.
    val colorFilter = color?.let { ColorFilter.tint(it) }

    // A null contentDescription gives the image no spoken description. ContentScale.Fit keeps the whole
    // image visible at its own aspect ratio.
    Image(
        painter = painterResource(id = imageId),
        contentDescription = contentDescription,
        modifier = modifier.handleSemantics(
            clearSemantics = clearSemantics,
            testIdentifier = testIdentifier,
            testElement = "image",
        ),
        contentScale = ContentScale.Fit,
        colorFilter = colorFilter,
    )
}
