/*
 * Picks a per-box width and a row count (one or two) for a set of digit boxes, from the screen
 * width and text style. The one-row width is compared with a minimum of the measured width of "0"
 * plus 28dp. If it falls short, the width is recomputed for half the boxes, and the result is
 * capped at 84dp for two rows or 46dp for one.
 */
package com.selrorel.common.ui.components.inputs.numberField

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min

@Composable
internal fun getBoxWidthAndRows(
    style: TextStyle,
    boxCount: Int,
): Pair<Dp, Int> {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    val oneRowItemWidth = remember(screenWidth, boxCount) {
        calculateItemWidth(screenWidth, boxCount)
    }
    val minWidth = calculateMinWidthForBox(style)

    return if (oneRowItemWidth < minWidth) {
        val twoRowsItemWidth = remember(screenWidth, boxCount) {
            // Integer division, so 7 boxes are sized as 3 per row.
            calculateItemWidth(screenWidth, boxCount / 2)
        }

        min(84.dp, twoRowsItemWidth) to 2
    } else {
        min(46.dp, oneRowItemWidth) to 1
    }
}

@Composable
private fun calculateMinWidthForBox(
    style: TextStyle,
): Dp {
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current

    return remember(style, density) {
        with(density) {
            // The pixel width is turned into dp with the current density, which is also a remember
            // key.
            textMeasurer.measure(text = "0", style = style).size.width.toDp() + 28.dp
        }
    }
}

private fun calculateItemWidth(screenWidth: Dp, count: Int): Dp {
    val numberFieldItemSpacing = 8.dp
    val numberFieldHorizontalPadding = 16.dp

    // For example, 360dp and 6 boxes give (360 - 32 - 48) / 7 = 40dp.
    return (screenWidth - numberFieldHorizontalPadding * 2 - numberFieldItemSpacing * count) / (count + 1)
}
