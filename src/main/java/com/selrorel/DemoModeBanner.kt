package com.selrorel

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selrorel.common.ui.previewHelpers.BackgroundPreview
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.theme.MeineBigTheme

/**
 * A composable that displays a "Demo" banner with colored text and outline at an angle.
 * The outline is visible while the center remains transparent.
 * Shown only if [isDemoModeActive] is true.
 * @param modifier The modifier to be applied to the composable.
 */
@Composable
fun DemoModeBanner(
    isDemoModeActive: Boolean,
    modifier: Modifier = Modifier,
) {
    if (isDemoModeActive) {
        // 60% opacity keeps the screen content under the banner readable.
        val color = MeineBigTheme.colors.backgroundFlat_text.copy(alpha = 0.6f)
        // Stroke draws only the glyph outlines, 2 px wide, leaving the letter interiors
        // transparent.
        val textStyle =
            TextStyle(
                fontSize = 120.sp,
                drawStyle = Stroke(width = 2f),
            )

        // Rotation is applied first, so the padding is laid out in the rotated frame.
        Text(
            text = "DEMO",
            modifier =
                modifier
                    .rotate(-45f)
                    .graphicsLayer {
                        // The blur sits on its own graphics layer, so it softens only this rotated
                        // text, not the content behind the banner.
                        renderEffect = BlurEffect(radiusX = 5f, radiusY = 5f)
                    }.padding(start = 16.dp),
            color = color,
            style = textStyle,
        )
    }
}

@DefaultPreviews
@Composable
private fun DemoModeBannerPreview() {
    BackgroundPreview {
        DemoModeBanner(isDemoModeActive = true)
    }
}
