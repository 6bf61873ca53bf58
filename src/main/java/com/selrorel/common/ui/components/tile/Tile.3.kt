package com.selrorel.common.ui.components.tile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.selrorel.common.ui.R
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.util.handleUniqueTestId

@Composable
private fun TilePortrait(
    text: String,
    isInactive: Boolean,
    icon: Int,
    iconTint: Color,
    isExternalLink: Boolean,
    counter: Int,
    textModifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    columnModifier: Modifier = Modifier,
    hasFixedHeight: Boolean = false,
    extraSpaceBetweenIconAndText: Dp? = null,
) {
    Box(
        contentAlignment = Alignment.Center
    ) {
        // zIndex 1 keeps the tile content beneath the badges placed at zIndex 2.
        Box(
            modifier = Modifier.zIndex(1f),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = columnModifier
                    .padding(
                        start = AppDimensions.regularContentPadding,
                        end = AppDimensions.regularContentPadding
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Equal 21 dp spacers above and below keep the content vertically balanced.
                val firstRowHeight = 21.dp
                val lastRowHeight = 21.dp
                Spacer(Modifier.height(firstRowHeight))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End
                ) {
                    Spacer(Modifier.wrapContentWidth())
                }
                TileIcon(
                    icon,
                    iconTint,
                    iconModifier
                        .requiredHeight(56.dp)
                        .requiredWidth(56.dp)
                )
                // Null adds no gap between icon and text.
                if (extraSpaceBetweenIconAndText != null) {
                    Spacer(Modifier.height(extraSpaceBetweenIconAndText))
                }
                // The text is stretched to the available height only for fixed-height tiles;
                // otherwise it keeps its natural height.
                val textModifierFillHeight = if (hasFixedHeight) {
                    Modifier
                        .fillMaxHeight()
                } else {
                    Modifier
                }
                TileText(text, TextAlign.Center, isInactive, textModifier, textModifierFillHeight)
                Spacer(Modifier.height(lastRowHeight))
            }
        }
        // The badge appears only for a positive count, so zero or a negative value shows nothing.
        if (counter > 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 8.dp)
                    .zIndex(2f),
                contentAlignment = Alignment.TopStart
            ) {
                Counter(counter)
            }
        }
        if (isExternalLink) {
            // Both this icon and the counter badge sit in the top-end corner at zIndex 2; when
            // both are shown, they share that corner and the icon is drawn after the counter.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 12.dp)
                    .zIndex(2f),
                contentAlignment = Alignment.TopStart
            ) {
                // Tinted with iconTint so the link marker matches the main icon.
                Icon(
                    painter = painterResource(id = R.drawable.big_light_externeverlinkung),
                    contentDescription = null,
                    modifier = Modifier.semantics {
                        testTag = handleUniqueTestId("Tile-ExternalLink-icon")
                    },
                    tint = iconTint
                )
            }
        }
    }
}
