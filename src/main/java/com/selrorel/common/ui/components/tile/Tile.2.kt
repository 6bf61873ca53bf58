package com.selrorel.common.ui.components.tile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.util.handleUniqueTestId

@Composable
private fun TileLandscape(
    text: String,
    isInactive: Boolean,
    icon: Int,
    iconTint: Color,
    isExternalLink: Boolean,
    counter: Int,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    isTextLeftAlignedInLandscape: Boolean = false,
    hasFixedHeight: Boolean = false,
) {
    // The outer Box sizes to its largest child, normally the row, so the top-end badges are placed
    // against the row's bounds.
    Box {
        // The row sits at zIndex 1 and the badges at 2, so the counter and the external-link icon
        // always draw over the tile content.
        Box(modifier = Modifier.zIndex(1f)) {
            Row(
                modifier = modifier
                    .padding(vertical = 12.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Required size ignores incoming constraints, so the icon stays 32dp even in a
                // smaller tile.
                TileIcon(
                    icon = icon,
                    iconTint = iconTint,
                    modifier = iconModifier
                        .requiredHeight(32.dp)
                        .requiredWidth(32.dp),
                )
                Spacer(Modifier.width(10.dp))
                TileText(
                    text = text,
                    textAlign = if (isTextLeftAlignedInLandscape) TextAlign.Start else TextAlign.Center,
                    isInactive = isInactive,
                    modifier = textModifier,
                    textModifier = if (hasFixedHeight) {
                        // With a fixed height the text fills the full height of the row
                        Modifier.fillMaxHeight()
                    } else {
                        Modifier
                    },
                )
                // Together with the row's 16dp horizontal padding, this leaves 32dp after the
                // text.
                Spacer(Modifier.width(16.dp))
            }
        }
        if (counter > 0) {
            // Zero or a negative counter shows no badge.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 8.dp)
                    .zIndex(2f),
            ) {
                Counter(counter = counter)
            }
        }
        if (isExternalLink) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 12.dp)
                    .zIndex(2f),
            ) {
                // This icon shares the top-end corner with the counter. With equal zIndex, the one
                // placed later draws on top.
                Icon(
                    painter = painterResource(id = R.drawable.big_light_externeverlinkung),
                    contentDescription = null,
                    modifier = Modifier.semantics { testTag = "Tile-ExternalLink-icon".handleUniqueTestId() },
                    tint = iconTint,
                )
            }
        }
    }
}
