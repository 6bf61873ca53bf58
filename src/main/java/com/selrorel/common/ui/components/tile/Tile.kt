/*
 * Renders clickable card tiles in the app theme: a general Tile that lays out an icon, text, an
 * optional counter badge and an optional external-link mark, and a BigtionaerTile with a fixed
 * title, subtitle and icon. The TileData overload unpacks its data into the full Tile. The full
 * Tile picks colors from isInactive, builds the test tag and one merged content description, then
 * hands layout to TilePortrait or TileLandscape depending on TileRowMode and device orientation.
 * Both layouts share TileIcon, TileText and Counter, and stack badges above the content by zIndex.
 * BigtionaerTile derives its height from orientation, a max-font-scale flag and getFontScaleFactor
 * before drawing BigtionaerTileContent.
 */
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
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.selrorel.common.ui.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.selrorel.common.ui.theme.hindMedium
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility

/**
 * Highest counter value shown as digits; Counter shows any larger value as "9+", so 10 and 200
 * both render "9+".
 */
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
    // Forwards the TileData fields to the full Tile overload; isInactive and
    // extraSpaceBetweenIconAndText keep their defaults, so tiles built from TileData are always
    // drawn active and without extra icon spacing.
    Tile(
        text = tileData.title,
        onClick = tileData.onClick,
        icon = tileData.drawableId,
        testTag = tileData.testTag,
        modifier = modifier,
        contentDescription = tileData.description,
        isExternalLink = tileData.isExternalLink,
        isDisplayedAsRow = isDisplayedAsRow,
        isTextLeftAlignedInLandscape = isTextLeftAlignedInLandscape,
        counter = tileData.notificationCount,
        counterContentDescriptionPlural = tileData.notificationContentDescriptionPlural,
        counterContentDescriptionSingular = tileData.notificationContentDescriptionSingular,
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
    // Read from the composition's configuration, so a rotation recomposes the tile and can switch
    // between the portrait and row layouts in IN_LANDSCAPE mode.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Active colors by default; the inactive branch below overwrites them before any of them is
    // used.
    var containerColor = MeineBigTheme.colors.card.primary_background
    var outlineColor = MeineBigTheme.colors.card.primary_outline
    var contentColor = MeineBigTheme.colors.card.primary_content

    // The fixed height is applied to the caller's modifier. The inner layout gets only the
    // height, so both get the height.
    val sizeModifier = if (fixedHeight != null) modifier.height(fixedHeight) else modifier
    // Passed to the inner column or row, where the hasFixedHeight flag lets the text box fill this
    // bounded height.
    val innerSizeModifier = if (fixedHeight != null) Modifier.height(fixedHeight) else Modifier
    // Inactive tiles switch to the secondary background and content colors, while the outline
    // stays the primary outline.
    if (isInactive) {
        containerColor = MeineBigTheme.colors.card.secondary_background
        outlineColor = MeineBigTheme.colors.card.primary_outline
        contentColor = MeineBigTheme.colors.card.secondary_content
    }

    // Falls back to a tag derived from the text when no testTag is given; for example, testTag
    // "Mail" yields "Mail-tile".
    var adjustedTestTag = (testTag ?: text.toClearedUpperCamelCase()) + "-tile"
    val overwrittenContentDescription: String

    // A positive counter puts the count into the tag and appends it to the spoken description.
    // With contentDescription "Mail", counter 1 and singular "new message" give "Mail new message"
    // and tag "Mail-1-tile". Counter 3 and plural "new messages" give "Mail 3 new messages". Zero
    // or negative counters leave the description unchanged and show no badge.
    if (counter > 0) {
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

    // The surface handles clicks and draws the card shape, the border and an unclipped 20 dp
    // shadow. Its semantics merge the children, then clearAndSetSemantics replaces them with the
    // single description built above, so accessibility services read the whole tile as one
    // element.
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
        // Child tags extend the tile tag with "-icon" and "-text", e.g. "Mail-3-tile-icon", and
        // each is passed through handleUniqueTestId.
        val iconModifier =
            Modifier.semantics {
                this.testTag = (adjustedTestTag + "-icon").handleUniqueTestId()
            }
        val textModifier =
            Modifier.semantics {
                this.testTag = (adjustedTestTag + "-text").handleUniqueTestId()
            }

        // ALWAYS forces the row layout, and IN_LANDSCAPE uses it only while the device is in
        // landscape. NEVER or null keep the vertical layout.
        val showLandscapeTile =
            isDisplayedAsRow == TileRowMode.ALWAYS || (isLandscape && isDisplayedAsRow == TileRowMode.IN_LANDSCAPE)
        if (!showLandscapeTile) {
            TilePortrait(
                text = text,
                isInactive = isInactive,
                icon = icon,
                iconTint = contentColor,
                isExternalLink = isExternalLink,
                counter = counter,
                textModifier = textModifier,
                iconModifier = iconModifier,
                columnModifier = innerSizeModifier,
                hasFixedHeight = fixedHeight != null,
                extraSpaceBetweenIconAndText = extraSpaceBetweenIconAndText
            )
        } else {
            // Line breaks become spaces only in IN_LANDSCAPE mode; ALWAYS keeps the text's own
            // breaks.
            TileLandscape(
                text = if (isDisplayedAsRow == TileRowMode.IN_LANDSCAPE) text.replace("\n", " ") else text,
                isInactive = isInactive,
                icon = icon,
                iconTint = contentColor,
                isExternalLink = isExternalLink,
                counter = counter,
                modifier = innerSizeModifier,
                textModifier = textModifier,
                iconModifier = iconModifier,
                isTextLeftAlignedInLandscape = isTextLeftAlignedInLandscape,
                hasFixedHeight = fixedHeight != null
            )
        }
    }
}

/**
 * Draws the row variant: a 32 dp icon, a 10 dp gap and the text, inside a row padded 12 dp
 * vertically and 16 dp horizontally. The content box sits at zIndex 1. The counter badge and
 * external-link icon sit at zIndex 2 in the top-end corner of the outer box, so they draw over the
 * content.
 */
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
    Box {
        Box(modifier = Modifier.zIndex(1f)) {
            Row(
                modifier = modifier
                    .padding(vertical = 12.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TileIcon(
                    icon = icon,
                    iconTint = iconTint,
                    modifier = iconModifier
                        .requiredHeight(32.dp)
                        .requiredWidth(32.dp),
                )
                Spacer(Modifier.width(10.dp))
                // Text is centered unless isTextLeftAlignedInLandscape asks for start alignment;
                // with a fixed height its box fills the row height so the text is vertically
                // centered in it.
                TileText(
                    text = text,
                    textAlign = if (isTextLeftAlignedInLandscape) TextAlign.Start else TextAlign.Center,
                    isInactive = isInactive,
                    modifier = textModifier,
                    boxModifier = if (hasFixedHeight) {
                        // With a fixed height the text fills the full height of the row
                        Modifier.fillMaxHeight()
                    } else {
                        Modifier
                    },
                )
                Spacer(Modifier.width(16.dp))
            }
        }
        // The badge appears only for positive counts, matching the tag and description rule in
        // Tile.
        if (counter > 0) {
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
                // Decorative, so it has no content description, and it uses the same tint as the
                // main icon.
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

/**
 * Draws the vertical variant: a 21 dp spacer, the 56 dp icon, optional extra spacing, the text and
 * another 21 dp spacer. These sit in a column padded by the regular content padding on both sides.
 * The counter and external-link badges are layered at zIndex 2 as in TileLandscape.
 */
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
                // Null adds no spacer at all; a value adds exactly that height between icon and
                // text.
                if (extraSpaceBetweenIconAndText != null) {
                    Spacer(Modifier.height(extraSpaceBetweenIconAndText))
                }
                // fillMaxHeight lets the text box take the height left over in the fixed-height
                // column, and TileText centers the text inside it. Without a fixed height the
                // column wraps its content, so a plain Modifier is used.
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
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 12.dp)
                    .zIndex(2f),
                contentAlignment = Alignment.TopStart
            ) {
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

/**
 * Draws a drawable resource as a tinted icon without a content description, since the tile's
 * merged description covers it.
 */
@Composable
private fun TileIcon(icon: Int, iconTint: Color, modifier: Modifier = Modifier) {

    Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = modifier,
            tint = iconTint,
    )
}

/**
 * Wraps the text in a box that centers it, so when boxModifier fills the height the text sits in
 * the vertical middle of the remaining space. The color follows isInactive, using the same
 * secondary or primary content colors Tile picks for the icon. Overflow is visible, so long text
 * is not cut with an ellipsis.
 */
@Composable
private fun TileText(
        text: String,
        textAlign: TextAlign,
        isInactive: Boolean,
        modifier: Modifier = Modifier,
        boxModifier: Modifier = Modifier,
) {
    val charAmount =
            when {
                isInactive -> MeineBigTheme.colors.card.secondary_content
                else -> MeineBigTheme.colors.card.primary_content
            }

    Box(modifier = boxModifier, contentAlignment = Alignment.Center) {
        Text(
                text = text,
                modifier = modifier,
                color = charAmount,
                fontSize = AppDimensions.regularFontSize,
                textAlign = textAlign,
                lineHeight = 20.sp,
                overflow = TextOverflow.Visible,
                style = hindMedium.labelMedium
        )
    }
}

/**
 * Draws the count inside a filled circle. The box is at least 28 dp wide and the canvas matches
 * the box size. drawCircle without a radius uses half the smaller side, centered. Counter 5 shows
 * "5", while 200 shows "9+".
 */
@Composable
private fun Counter(counter: Int) {
    val circleColor: Color = MeineBigTheme.colors.card.primary_special_content
    var text = counter.toString()
    // Counts above nine are shown as "9+"
    if (counter > COUNTER_MAX_TO_DISPLAY) {
        text = "9+"
    }

    Box(modifier = Modifier.defaultMinSize(minWidth = 28.dp), contentAlignment = Alignment.Center) {
        Canvas(
            modifier = Modifier.matchParentSize(),
            onDraw = {
                drawCircle(
                    color = circleColor,
                )
            }
        )
        // Nudged 2 dp down inside the circle; color and 16 sp size override the theme's label
        // style.
        Text(
            modifier = Modifier.padding(top=2.dp),
            text = text,
            style = hindMedium.labelMedium.copy(
                color = MeineBigTheme.colors.card.primary_markerText,
                fontSize = 16.sp,
            )
        )
    }
}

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
    // Defaults to "Bigtionair-tile"; this tag is also passed to the content as the prefix for the
    // icon and text tags, e.g. "Bigtionair-tile-icon".
    val tileTestTag = "${testTag ?: "Bigtionair"}-tile"

    val cfg = LocalConfiguration.current
    val orientationIsLandscape = cfg.orientation == Configuration.ORIENTATION_LANDSCAPE
    val primaryOutlineColor = MeineBigTheme.colors.card.primary_outline
    // The two flags split the max-font-scale case: portrait drops any height limit and stacks the
    // content, while landscape keeps a scaled fixed height and the larger icon.
    val shouldHideHeightRestriction = !orientationIsLandscape && isMaxFontScaleLayout
    val showBigLayout = orientationIsLandscape && isMaxFontScaleLayout
    // Only the landscape height branch below uses this factor.
    val fontScaleFactor = getFontScaleFactor(
        LocalDensity.current.fontScale,
        showBigLayout,
        LocalDensity.current.density
    )

    // One description covers the whole tile; the title and subtitle texts hide themselves from
    // accessibility.
    val contentDescription =
        stringResource(R.string.HomeViewModel_BonusDescription)

    // With no fixedHeight, or in portrait at max font scale, the size is left free. Landscape sets
    // the exact height times the factor. Other portrait tiles get fixedHeight as a minimum and can
    // grow. Example: fixedHeight 120 dp, font scale 1.0 and density 2.75 in landscape give factor
    // 1.8 and a 216 dp tile.
    val verticalCenterModifier = when {
        fixedHeight == null -> modifier
        shouldHideHeightRestriction -> modifier
        orientationIsLandscape -> {
            modifier.height(fixedHeight * fontScaleFactor)
        }

        else -> modifier.defaultMinSize(minHeight = fixedHeight)
    }
    // Same card treatment as Tile: layout id, an unclipped 20 dp shadow, merged semantics with the
    // unique tag, then a single description replacing the children's.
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
            this.contentDescription = contentDescription
        }

    Surface(
        onClick = onClick,
        color = MeineBigTheme.colors.card.primary_background,
        shape = AppDimensions.cardShape,
        border = BorderStroke(1.dp, primaryOutlineColor),
        modifier = tileModifier
    ) {
        // Portrait at the maximum font scale stacks icon and texts; otherwise the texts sit left of
        // the icon, which grows in the landscape layouts.
        BigtionaerTileContent(
            isPortrait = shouldHideHeightRestriction,
            text = tileTestTag,
            modifier = Modifier.fillMaxWidth(),
            isLarge = showBigLayout,
            isMedium = orientationIsLandscape,
        )
    }
}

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
        PortraitMaxScale(testTagPrefixValue = text, modifier = modifier)
    } else {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The text column takes 60 percent of the row width; the following row fills what is
            // left and pushes the icon column to the end.
            Column(
                modifier = Modifier.padding(AppDimensions.regularContentPadding).fillMaxWidth(0.6f),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                BigtionaerTitleText(testTagPrefixValue = text)
                BigtionaerSubText(testTagPrefixValue = text)
            }
            // The caller's modifier goes to this inner row, not to the outer one.
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // isLarge is checked first because landscape max scale sets both flags. In
                    // that case the spacer pushes the 140 dp icon down half of the column's
                    // available height, while plain landscape pushes the 100 dp icon down 65
                    // percent. Portrait tiles without max scale get no spacer, so the icon stays
                    // at the top.
                    if (isLarge) {
                        Spacer(modifier = Modifier.fillMaxHeight(0.5f))
                    } else if (isMedium) {
                        Spacer(modifier = Modifier.fillMaxHeight(0.65f))
                    }
                    BigtionaerIcon(
                        testTagPrefixValue = text,
                        iconSize = if (isLarge) 140.dp else 100.dp,
                    )
                }
            }
        }
    }
}

/**
 * Maps font scale to a height multiplier by checking upper bounds in order, so the first band a
 * value falls in wins. Several bands also choose by screen density via
 * getFontScaleFactorForDensity. isLandscapeMaxScale affects only the bands above 1.15 up to 1.5.
 * Example: font scale 1.3 with landscape max scale gives 1.3 at density 3.5, which reaches
 * threshold 3.2, and 0.9 at density 2.0. Without landscape max scale the same font scale gives
 * 1.9.
 */
@Composable
private fun getFontScaleFactor(
    fontScale: Float,
    isLandscapeMaxScale: Boolean,
    density: Float,
) = when {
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

    // The band above 0.8 up to 0.9 uses threshold 3.375, while this band and the next share 3.125.
    // All three give 1.0 at or above the threshold and 1.8 below it.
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
        // Font scales above 1.7 give 1.3 at density 2.625 or more and 2.2 below it.
        getFontScaleFactorForDensity(
            density = density,
            threshold = 2.625f,
            min = 2.2f,
            max = 1.3f,
        )
    }
}

/**
 * Returns max when density is at or above threshold and min otherwise. The names do not order the
 * values: min 1.8 with max 1.0 gives denser screens the smaller factor.
 */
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

/**
 * Stacked layout for portrait at max font scale: icon, title and subtitle are centered in a column
 * with 48 dp side padding, separated by 8 and 12 dp spacers.
 */
@Composable
private fun PortraitMaxScale(
    testTagPrefixValue: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(horizontal = 48.dp, vertical = AppDimensions.regularContentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {

        BigtionaerIcon(testTagPrefixValue)
        Spacer(modifier = Modifier.height(8.dp))
        BigtionaerTitleText(testTagPrefixValue, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(12.dp))
        BigtionaerSubText(testTagPrefixValue, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Hidden from accessibility because BigtionaerTile's single content description replaces it; the
 * tag is the prefix plus "-titleText".
 */
@Composable
private fun BigtionaerTitleText(
    testTagPrefixValue: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
) {
    Text(
        text = stringResource(id = R.string.HomeViewModel_BonusTitle),
        modifier = modifier.semantics {
            testTag = handleUniqueTestId(testTagPrefixValue + "-titleText")
            hideFromAccessibility()
        },
        color = MeineBigTheme.colors.card.primary_headline,
        style = hindMedium.titleSmall,
        textAlign = textAlign,
    )
}


/**
 * Subtitle under the title, with the tag suffix "-text". Like the title it is hidden from
 * accessibility, and it uses the same 20 sp line height as TileText.
 */
@Composable
fun BigtionaerSubText(
    testTagPrefixValue: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
) {
    Text(
        text = stringResource(id = R.string.Dashboard_BonusSubTitle),
        modifier = modifier.semantics {
            testTag = handleUniqueTestId(testTagPrefixValue + "-text")
            hideFromAccessibility()
        },
        color = MeineBigTheme.colors.card.primary_content,
        style = hindMedium.labelMedium,
        lineHeight = 20.sp,
        textAlign = textAlign,
    )
}

/**
 * Padding comes before the required size, so the icon keeps exactly iconSize and the padding adds
 * to the outer footprint: a 100 dp icon takes 100 dp plus twice the regular content padding.
 */
@Composable
fun BigtionaerIcon(
    testTagPrefixValue: String,
    modifier: Modifier = Modifier,
    iconSize: Dp = 100.dp,
) {

    Icon(
        painter = painterResource(id = R.drawable.big_light_bigtionaer),
        contentDescription = null,
        modifier = modifier
            .padding(AppDimensions.regularContentPadding)
            .semantics {
                testTag = handleUniqueTestId(testTagPrefixValue + "-icon")
            }
            .requiredHeight(iconSize)
            .requiredWidth(iconSize),
        tint = MeineBigTheme.colors.card.primary_special_content,
    )
}

// Private preview composables that render the tile variants (portrait and landscape, active,
// inactive and counter) inside the app theme.

@Composable
@Suppress("MagicNumber")
private fun BigtionaerTilePreviewPortrait() {
    // Default arguments: no fixed height and no max-font-scale layout, so the tile wraps its
    // content.
    MeineBigTheme {
        BigtionaerTile(
            onClick = {},
        )
    }
}

@Composable
@Suppress("MagicNumber")
private fun BigtionaerTilePreviewLandscape() {
    // Same arguments as the portrait preview; which layout it shows follows the orientation of the
    // configuration it is rendered in.
    MeineBigTheme {
        BigtionaerTile(
            onClick = {},
        )
    }
}

@Composable
@Suppress("MagicNumber")
private fun TilePreviewPortrait() {
    MeineBigTheme {
        // A null testTag makes the tile derive its tag from the text.
        Tile(
            text = "Vorname, Nachname",
            onClick = {},
            icon = R.drawable.big_light_bigtionaer,
            testTag = null,
        )
    }
}

@Composable
@Suppress("MagicNumber")
private fun TileInactivePreviewPortrait() {
    MeineBigTheme {
        // Same content as TilePreviewPortrait except isInactive = true, isolating the inactive look.
        Tile(
            text = "Vorname, Nachname",
            onClick = {},
            icon = R.drawable.big_light_bigtionaer,
            testTag = null,
            isInactive = true,
        )
    }
}

@Composable
@Suppress("MagicNumber")
private fun TilePreviewLandscape() {
    MeineBigTheme {
        // Keeps the default TileRowMode.NEVER, so the vertical layout is drawn in any orientation.
        Tile(
            text = "Vorname, Nachname",
            onClick = {},
            icon = R.drawable.big_light_bigtionaer,
            testTag = null,
        )
    }
}

@Composable
@Suppress("MagicNumber")
private fun TileCounterPreviewPortrait() {
    MeineBigTheme {
        // Counter 200 exceeds the display limit, so the badge shows "9+" while the tag and the
        // description carry the real number 200.
        Tile(
            text = "Counter",
            onClick = {},
            icon = R.drawable.big_light_bigtionaer,
            testTag = null,
            counter = 200,
        )
    }
}

@Composable
@Suppress("MagicNumber")
private fun TileCounterInactivePreviewPortrait() {
    MeineBigTheme {
        // Only isInactive = true differs from TileCounterPreviewPortrait, so the two show the same
        // counter in its active and inactive states.
        Tile(
            text = "Counter",
            onClick = {},
            icon = R.drawable.big_light_bigtionaer,
            testTag = null,
            counter = 200,
            isInactive = true,
        )
    }
}

@Composable
@Suppress("MagicNumber")
private fun TileCounterPreviewLandscape() {
    MeineBigTheme {
        // Same counter setup as the portrait counter preview, again with the default
        // TileRowMode.NEVER.
        Tile(
            text = "Counter",
            onClick = {},
            icon = R.drawable.big_light_bigtionaer,
            testTag = null,
            counter = 200,
        )
    }
}
