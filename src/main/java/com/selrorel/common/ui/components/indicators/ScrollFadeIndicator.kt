/*
 * Fades the top and bottom edges of a column of content to transparent. The content is drawn
 * first, then a vertical gradient drawn over it with DstIn blending acts as an alpha mask; the
 * offscreen layer on the Box limits that mask to this composable's own pixels.
 */
package com.selrorel.common.ui.components.indicators

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.previewHelpers.DefaultPreviews

@Composable
fun ScrollIndicator(
    modifier: Modifier = Modifier,
    fadeHeightTop: Dp = 20.dp,
    fadeHeightBottom: Dp = 20.dp,
    content: @Composable ColumnScope.() -> Unit
) {
    // Read during composition so the draw lambda can convert the dp fade heights to pixels.
    val density = LocalDensity.current
    Box(
        modifier = modifier
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
            .drawWithContent {
                // Stops are fractions of the height: at 200 px with 20 px fades, content is fully
                // opaque from 0.1 to 0.9.
                val scrollHeight = size.height
                val fadeHeightTopPx = with(density) { fadeHeightTop.toPx() }
                val fadeHeightBottomPx = with(density) { fadeHeightBottom.toPx() }

                drawContent()

                // Masks the content so it fades out towards the top and bottom edges
                val brush = Brush.verticalGradient(
                    0f to Color.Transparent,
                    fadeHeightTopPx / scrollHeight to Color.Black,
                    (scrollHeight - fadeHeightBottomPx) / scrollHeight to Color.Black,
                    1f to Color.Transparent
                )
                // DstIn keeps content only where the brush is opaque, so black keeps it and
                // transparent erases it.
                drawRect(
                    brush = brush,
                    blendMode = BlendMode.DstIn
                )
            }
    ) {
        Column(
            modifier = Modifier.graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        ) {
            content()
        }
    }
}

@DefaultPreviews
@Composable
private fun ScrollIndicatorPreview() {
    ScrollIndicator {  }
}
