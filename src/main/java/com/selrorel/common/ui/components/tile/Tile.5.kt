/*
 * Draws a clickable card with a border, a shadow and a header above an amount title and value,
 * arranged by TileLayout under layout ids. The height rule depends on the orientation, the
 * max-font-scale flag and whether a fixed height is given. The whole tile is exposed to
 * accessibility as a single node with one content description. One test tag built from the
 * optional prefix is shared by the card, the header and both texts.
 */
package com.selrorel.common.ui.components.tile

import android.content.res.Configuration

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.handleUniqueTestId

/**
 * Clickable card tile with an optional fixed height.
 * In landscape with max-font-scale layout the fixed height is scaled by the font scale factor.
 */
@Suppress("LongMethod")
@Composable
fun BigtionaerTile(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isMaxFontScaleLayout: Boolean = false,
    fixedHeight: Dp? = null,
    testTag: String? = null
) {
    // A null testTag gives "Bigtionair-tile", while "bonus" gives "bonus-tile".
    val tileTestTag = "${testTag ?: "Bigtionair"}-tile"

    val cfg = LocalConfiguration.current
    val orientationIsLandscape = cfg.orientation == Configuration.ORIENTATION_LANDSCAPE
    val primaryOutlineColor = MeineBigTheme.colors.card.primary_outline
    // This flag and showBigLayout can never both be true: a max-font-scale layout in portrait
    // removes the height limit, and in landscape it turns on the big layout.
    val shouldHideHeightRestriction = !orientationIsLandscape && isMaxFontScaleLayout
    val showBigLayout = orientationIsLandscape && isMaxFontScaleLayout
    // The factor is only used in the landscape height branch below.
    val fontScaleFactor = getFontScaleFactor(
        LocalDensity.current.fontScale,
        showBigLayout,
        LocalDensity.current.density
    )

    val contentDescription =
        stringResource(R.string.HomeViewModel_BonusDescription)

    // The branches are checked in order, so a missing fixedHeight or portrait with max font scale
    // leaves the caller's modifier unchanged.
    val verticalCenterModifier = when {
        fixedHeight == null -> modifier
        shouldHideHeightRestriction -> modifier
        orientationIsLandscape -> {
            // Landscape always sets an exact height, with or without max font scale, for example
            // 100.dp times a factor of 1.5 gives 150.dp.
            modifier.height(fixedHeight * fontScaleFactor)
        }

        else -> modifier.defaultMinSize(minHeight = fixedHeight)
    }
    // The shadow and the Surface use the same card shape so their outlines line up, and clip =
    // false leaves the content unclipped.
    val tileModifier = verticalCenterModifier
        .layoutId("wideTile")
        .shadow(
            elevation = 20.dp,
            shape = AppDimensions.cardShape,
            clip = false
        )
        .semantics(mergeDescendants = true) {
            this.testTag = handleUniqueTestId(tileTestTag)
        }
        .clearAndSetSemantics {
            // clearAndSetSemantics drops the child texts' own semantics, so screen readers
            // announce only this description for the whole tile.
            this.contentDescription = contentDescription
        }

    // Passing onClick to Surface makes the entire card a single click target.
    Surface(
        onClick = onClick,
        color = MeineBigTheme.colors.card.primary_background,
        shape = AppDimensions.cardShape,
        border = BorderStroke(1.dp, primaryOutlineColor),
        modifier = tileModifier
    ) {
        // Vertical padding is 16.dp only in the big landscape layout. The three 4.dp spacers after
        // the header add a 12.dp gap before the amount texts.
        TileLayout(
            modifier = Modifier.fillMaxWidth(),
            verticalPadding = if (showBigLayout) {
                16.dp
            } else {
                0.dp
            },
            verticalCenterContent = {
                TextTileHeader(
                    uniqueTestTag = tileTestTag,
                    modifier = Modifier
                        .layoutId(BLTP_HEADER)
                        .tileHeaderModifier(tileTestTag),
                    header = stringResource(id = R.string.TileBonusHeader),
                    isMaxFontScaleLayout = showBigLayout
                )

                Spacer(modifier = Modifier.height(4.dp))
                Spacer(modifier = Modifier.height(4.dp))
                Spacer(modifier = Modifier.height(4.dp))

                val testTagForBonusAmount =
                    tileTestTag + AppDimensions.Tile.Extensions.tileAmountExt
                Text(
                    text = stringResource(R.string.ProductView_Amount),
                    style = MeineBigTheme.typography.detailTitleTypo,
                    modifier = Modifier
                        .layoutId(BLTP_AMOUNT_GRAMM_TITLE)
                        .testTag(testTagForBonusAmount + "title")
                )
                Text(
                    text = stringResource(R.string.mass_grammAbbreviation),
                    style = MeineBigTheme.typography.headerTypo,
                    modifier = Modifier
                        .layoutId(BLTP_AMOUNT_GRAMM)
                        .testTag(testTagForBonusAmount + "value")
                )
            }
        )
    }
}
