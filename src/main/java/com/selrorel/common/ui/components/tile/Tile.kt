package com.selrorel.common.ui.components.tile

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.handleUniqueTestId
import com.selrorel.common.ui.util.extensions.toClearedUpperCamelCase

private const val COUNTER_MAX_TO_DISPLAY = 9

/**
 * Individual tiles created based on tile view data type
 *
 * @param tileData the tile view data instance to render
 * @param isDisplayedAsRow If set to [TileRowMode.NEVER] tile content is arranged vertically,
 * if set to [TileRowMode.ALWAYS] tile content is arranged in a row. If set to [TileRowMode.IN_LANDSCAPE]
 * only the landscape mode is affected and arranged in a horizontal row.
 * @param modifier a modifier
 * @param isTextLeftAlignedInLandscape whether the text is left aligned in the row layout.
 * @param fixedHeight when set, the height of the tile is set to this fixed value.
 * @return the tile composable Unit
 */
@Composable
fun Tile(
    tileData: TileData,
    modifier: Modifier = Modifier,
    isDisplayedAsRow: TileRowMode? = TileRowMode.NEVER,
    isTextLeftAlignedInLandscape: Boolean = false,
    fixedHeight: Dp? = null
) {
    // isInactive and extraSpaceBetweenIconAndText are not forwarded, so tiles built from TileData
    // always use their defaults.
    Tile(
        text = tileData.text,
        onClick = tileData.onClick,
        icon = tileData.icon,
        testTag = tileData.testTag,
        modifier = modifier,
        contentDescription = tileData.contentDescription,
        isExternalLink = tileData.isExternalLink,
        isDisplayedAsRow = isDisplayedAsRow,
        isTextLeftAlignedInLandscape = isTextLeftAlignedInLandscape,
        counter = tileData.counter,
        counterContentDescriptionPlural = tileData.counterContentDescriptionPlural,
        counterContentDescriptionSingular = tileData.counterContentDescriptionSingular,
        fixedHeight = fixedHeight
    )
}

/**
 * Composable Tile of the view model
 * @param text contains the clickable text string
 * @param onClick the click callback for the tile
 * @param icon the drawable resource of the view model
 * @param isDisplayedAsRow If set to [TileRowMode.NEVER] tile content is arranged vertically,
 * if set to [TileRowMode.ALWAYS] tile content is arranged in a row. If set to [TileRowMode.IN_LANDSCAPE]
 * only the landscape mode is affected and arranged in a horizontal row, with line breaks of the text
 * replaced by spaces.
 * @param isTextLeftAlignedInLandscape whether the text is left aligned in the row layout.
 * @param extraSpaceBetweenIconAndText the optional extra height/width in between the icon and text part.
 * @param fixedHeight when set, the height of the tile is set to this fixed value.
 * @return the tile composable Unit
 */
@Suppress("MagicNumber")
@Composable
fun Tile(
    text: String,
    onClick: () -> Unit,
    icon: Int,
    testTag: String?,
    modifier: Modifier = Modifier,
    contentDescription: String = text,
    isInactive: Boolean = false,
    isExternalLink: Boolean = false,
    isDisplayedAsRow: TileRowMode? = TileRowMode.NEVER,
    isTextLeftAlignedInLandscape: Boolean = false,
    fixedHeight: Dp? = null,
    extraSpaceBetweenIconAndText: Dp? = null,
    counter: Int = 0,
    counterContentDescriptionPlural: String = "",
    counterContentDescriptionSingular: String = ""
) {
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    var containerColor = MeineBigTheme.colors.card.primary_background
    var outlineColor = MeineBigTheme.colors.card.primary_outline
    var contentColor = MeineBigTheme.colors.card.primary_content

    // The fixed height is applied to the caller's modifier. The same sizeModifier is also passed
    // to the inner layout, so both get the height.
    val sizeModifier = if (fixedHeight != null) modifier.height(fixedHeight) else modifier
    // An inactive tile changes background and content colour but keeps the primary outline.
    if (isInactive) {
        containerColor = MeineBigTheme.colors.card.secondary_background
        outlineColor = MeineBigTheme.colors.card.primary_outline
        contentColor = MeineBigTheme.colors.card.secondary_content
    }

    // With no test tag given, the tag is built from the text via toClearedUpperCamelCase, then
    // suffixed with "-tile".
    var adjustedTestTag = (testTag ?: text.toClearedUpperCamelCase()) + "-tile"
    val overwrittenContentDescription: String

    if (counter > 0) {
        // A positive counter goes into the tag, so "Inbox" with counter 3 is tagged
        // "Inbox-3-tile". For counter 1 the singular text is appended without the number ("Inbox "
        // + singular). For other counts the number is spoken ("Inbox 3 " + plural). A counter of
        // zero or below leaves the description unchanged.
        adjustedTestTag = (testTag ?: text.toClearedUpperCamelCase()) + "-" + counter + "-tile"
        overwrittenContentDescription =
            if (counter == 1) {
                "$contentDescription $counterContentDescriptionSingular"
            } else {
                "$contentDescription $counter $counterContentDescriptionPlural"
            }
    } else {
        overwrittenContentDescription = contentDescription
    }

    // clearAndSetSemantics makes the screen reader announce only overwrittenContentDescription for
    // the tile, so the counter wording is read out.
    Surface(
        onClick = onClick,
        modifier = sizeModifier.layoutId("tile")
            .shadow(20.dp, shape = AppDimensions.cardShape, clip = false)
            .semantics(mergeDescendants = true) {
                this.testTag = adjustedTestTag.handleUniqueTestId()
            }
            .clearAndSetSemantics { this.contentDescription = overwrittenContentDescription },
        shape = AppDimensions.cardShape,
        color = containerColor,
        border = BorderStroke(1.dp, outlineColor)
    ) {
        // Child tags derive from the adjusted tag, so they carry the counter too, e.g.
        // "Inbox-3-tile-icon".
        val iconModifier =
            Modifier.semantics {
                this.testTag = (adjustedTestTag + "-icon").handleUniqueTestId()
            }
        val textModifier =
            Modifier.semantics {
                this.testTag = (adjustedTestTag + "-text").handleUniqueTestId()
            }

        // ALWAYS uses the row layout in any orientation, and IN_LANDSCAPE only when the device is
        // in landscape. NEVER or null always gives the portrait layout.
        val showLandscapeTile =
            isDisplayedAsRow == TileRowMode.ALWAYS || (isLandscape && isDisplayedAsRow == TileRowMode.IN_LANDSCAPE)
        if (!showLandscapeTile) {
            TilePortrait(
                text = text,
                isInactive = isInactive,
                icon = icon,
                contentColor = contentColor,
                isExternalLink = isExternalLink,
                counter = counter,
                textModifier = textModifier,
                iconModifier = iconModifier,
                modifier = sizeModifier,
                hasFixedHeight = fixedHeight != null,
                extraSpaceBetweenIconAndText = extraSpaceBetweenIconAndText
            )
        } else {
            // Line breaks become spaces only for IN_LANDSCAPE. With ALWAYS the text keeps its line
            // breaks in the row layout.
            TileLandscape(
                text = if (isDisplayedAsRow == TileRowMode.IN_LANDSCAPE) text.replace("\n", " ") else text,
                isInactive = isInactive,
                icon = icon,
                contentColor = contentColor,
                isExternalLink = isExternalLink,
                counter = counter,
                modifier = sizeModifier,
                textModifier = textModifier,
                iconModifier = iconModifier,
                isTextLeftAlignedInLandscape = isTextLeftAlignedInLandscape,
                hasFixedHeight = fixedHeight != null
            )
        }
    }
}
