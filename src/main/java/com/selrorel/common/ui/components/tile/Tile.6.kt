package com.selrorel.common.ui.components.tile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.theme.AppDimensions

// Content of a tile: either the portrait layout, or a row holding a text column
// and, nested in it, a right-aligned icon column.
@Composable
private fun BigtionaerTileContent(
    isPortrait: Boolean,
    text: String,
    modifier: Modifier = Modifier,
    isLarge: Boolean,
    isMedium: Boolean,
) {
    if (isPortrait) {
        PortraitMaxScale(text = text, modifier = modifier)
    } else {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // This column takes 60% of the row width, and the icon row fills the remaining width.
            Column(
                modifier = modifier.padding(AppDimensions.regularContentPadding).fillMaxWidth(0.6f),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                BigtionaerTitleText(text = text)
                BigtionaerSubText(text = text)
            }
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The spacer pushes the icon down by a fraction of the available height.
                    // isLarge is checked first, so it wins if both flags are set.
                    if (isLarge) {
                        Spacer(modifier = Modifier.fillMaxHeight(0.5f))
                    } else if (isMedium) {
                        Spacer(modifier = Modifier.fillMaxHeight(0.65f))
                    }
                    BigtionaerIcon(
                        testTagPrefixValue = text,
                        size = if (isLarge) 140.dp else 100.dp,
                    )
                }
            }
        }
    }
}

@Composable
private fun getFontScaleFactor(
    fontScale: Float,
    isLandscapeMaxScale: Boolean,
    density: Float,
) = when {
    // Branches are tested top to bottom, so each one covers only scales above the previous bound.
    // For example, fontScale 1.1 lands in the 1.15 branch.
    fontScale <= 0.8f -> {
        1.7f
    }

    fontScale <= 0.9f -> {
        getFontScaleFactorForDensity(
            density = density,
            threshold = 3.375f,
            min = 1.8f,
            max = 1.0f,
        )
    }

    fontScale <= 1.0f -> {
        getFontScaleFactorForDensity(
            density = density,
            threshold = 3.125f,
            min = 1.8f,
            max = 1.0f,
        )
    }

    fontScale <= 1.15f -> {
        getFontScaleFactorForDensity(
            density = density,
            threshold = 3.125f,
            min = 1.8f,
            max = 1.0f,
        )
    }

    fontScale <= 1.3f -> {
        // Only here and at 1.5 does the landscape max-scale flag matter. With it set, density 3.2
        // or more gives 1.3 and lower density gives 0.9.
        if (isLandscapeMaxScale) {
            getFontScaleFactorForDensity(
                density = density,
                threshold = 3.2f,
                min = 0.9f,
                max = 1.3f,
            )
        } else {
            1.9f
        }
    }

    fontScale <= 1.5f -> {
        if (isLandscapeMaxScale) 0.9f else 1.9f
    }

    fontScale <= 1.7f -> {
        1.0f
    }

    else -> {
        // Covers every fontScale above 1.7. Density 2.625 or more gives 1.3, otherwise 2.2.
        getFontScaleFactorForDensity(
            density = density,
            threshold = 2.625f,
            min = 2.2f,
            max = 1.3f,
        )
    }
}

@Composable
private fun getFontScaleFactorForDensity(
    density: Float,
    threshold: Float,
    min: Float,
    max: Float,
): Float =
    if (density >= threshold) {
        max
    } else {
        min
    }
