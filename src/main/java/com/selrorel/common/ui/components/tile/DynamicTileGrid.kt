/*
 * Lays out a grid of tiles whose sizes come from a reference tile that is measured but never
 * shown. DimensionSubcomposeLayout first subcomposes and measures the reference content, and in
 * some landscape cases an alternate one as well. It compares the reference width with the
 * available width to set two layout flags, and only then composes the dependent content with those
 * numbers. The generic DynamicTileGrid turns that content into a LazyVerticalGrid whose columns
 * come from determineColumns. The list-based overload fills that grid with Tiles forced to the
 * reference height.
 */
package com.selrorel.common.ui.components.tile

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.indicators.ScrollIndicator
import com.selrorel.common.ui.theme.AppDimensions
import kotlin.math.floor

/**
 * Builds a scrollable grid sized from mainContent. The five measured values reach dependentContent
 * in the same order DimensionSubcomposeLayout supplies them, whatever the local lambda parameter
 * names say.
 */
@Composable
fun DynamicTileGrid(
    modifier: Modifier = Modifier,
    mainContent: @Composable () -> Unit = referenceTile,
    alternateMainContent: @Composable (() -> Unit)? = null,
    gridSpacing: Dp = AppDimensions.regularContentPadding,
    numberOfColumns: Int? = null,
    dependentContent: (
        mainContentDimensions: DpSize,
        smallestDimension: Dp,
        availableWidth: Dp,
        displaySmallContentAsRows: Boolean,
        displayIsPortraitSingleColumn: Boolean,
    ) -> LazyGridScope.() -> Unit,
) {
    // Orientation is read here for the column rule. DimensionSubcomposeLayout reads it again on
    // its own for its flags.
    val displayGridCellsInLandscapeMode = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    DimensionSubcomposeLayout(
        mainContent = mainContent,
        alternateMainContent = alternateMainContent,
        gridSpacing = gridSpacing,
        dependentContent = { dpSize, standardPortraitHeight, layoutMaxWidth, isPortraitSingleColumn, isLandscapeTwoColumns ->
            ScrollIndicator {
                // The width passed here is the measured reference tile width, not the layout
                // width, so every column rule is based on tile size.
                val columns = determineColumns(numberOfColumns, dpSize.width, displayGridCellsInLandscapeMode)

                // The caller's modifier goes on the grid itself, not on the surrounding measuring
                // layout.
                LazyVerticalGrid(
                    columns = columns,
                    modifier = modifier
                        .fillMaxHeight()
                        .padding(horizontal = AppDimensions.regularContentPadding),
                    verticalArrangement = Arrangement.spacedBy(gridSpacing),
                    horizontalArrangement = Arrangement.spacedBy(gridSpacing),
                    content = dependentContent(
                        dpSize,
                        standardPortraitHeight,
                        layoutMaxWidth,
                        isPortraitSingleColumn,
                        isLandscapeTwoColumns,
                    ),
                )
            }
        },
    )
}

/**
 * Width thresholds in dp that determineColumns compares against the reference tile width.
 */
private const val REFERENCE_TILE_MIN_SIZE_DP = 180F
private const val REFERENCE_ROW_TILE_MIN_WIDTH_DP = 259F

/**
 * Landscape ignores the requested count: a tile wider than 259dp gives one column, otherwise two.
 * In portrait, a requested count is used as a fixed column count only when the tile is at most
 * 180dp wide. For example, a 150dp tile with 3 requested gives Fixed(3), while a 200dp tile gives
 * Adaptive(200dp).
 */
private fun determineColumns(
    numberOfRequestedColumns: Int?,
    availableWidth: Dp,
    displayGridCellsInLandscapeMode: Boolean,
): GridCells =
    if (displayGridCellsInLandscapeMode && availableWidth > REFERENCE_ROW_TILE_MIN_WIDTH_DP.dp) {
        GridCells.Fixed(1)
    } else if (displayGridCellsInLandscapeMode) {
        GridCells.Fixed(2)
    } else if (numberOfRequestedColumns != null && availableWidth > REFERENCE_TILE_MIN_SIZE_DP.dp) {
        // Adaptive uses the tile width as the minimum cell width. For example, a grid about 420dp
        // wide with 16dp spacing and 200dp tiles fits two columns.
        GridCells.Adaptive(availableWidth)
    } else if (numberOfRequestedColumns != null) {
        GridCells.Fixed(numberOfRequestedColumns)
    } else {
        GridCells.Adaptive(availableWidth)
    }

/**
 * Renders a list of TileData. The reference tile is built with the same row setting as the content
 * so that its measured height matches the real tiles.
 */
@Composable
fun DynamicTileGrid(
    content: List<TileData>,
    modifier: Modifier = Modifier,
    isDisplayedAsRow: Boolean = false,
    referenceTile: TileData = referenceTileData(),
    gridSpacing: Dp = AppDimensions.regularContentPadding,
) {
    DynamicTileGrid(
        modifier = modifier,
        mainContent = tileDataToTile(referenceTile, isDisplayedAsRow),
        gridSpacing = gridSpacing,
        dependentContent = remember<(DpSize, Dp, Dp, Boolean, Boolean) -> LazyGridScope.() -> Unit>(content, isDisplayedAsRow) {
            { dpSize, _, _, _, _ ->
                {
                    // A full-width spacer before the tiles. maxLineSpan makes it occupy a whole
                    // row whatever the column count.
                    item(span = {
                        GridItemSpan(maxLineSpan)
                    }) {
                        Spacer(modifier = Modifier.height(AppDimensions.regularContentPadding))
                    }
                    items(content.size) { index ->
                        with(content[index]) {
                            // Every tile gets the reference tile's measured height as its fixed
                            // height, so all tiles in the grid are the same height even when their
                            // titles differ in length.
                            Tile(
                                text = title,
                                onClick = onClick,
                                icon = drawableId,
                                testTag = testTag,
                                contentDescription = description,
                                isDisplayedAsRow = if (isDisplayedAsRow) TileRowMode.IN_LANDSCAPE else TileRowMode.NEVER,
                                fixedHeight = dpSize.height,
                                counter = notificationCount,
                                counterContentDescriptionPlural = notificationContentDescriptionPlural,
                                counterContentDescriptionSingular = notificationContentDescriptionSingular,
                            )
                        }
                    }
                    // A matching full-width spacer after the last tile.
                    item(span = {
                        GridItemSpan(maxLineSpan)
                    }) {
                        Spacer(modifier = Modifier.height(AppDimensions.regularContentPadding))
                    }
                }
            }
        },
    )
}

/**
 * Measures mainContent before composing dependentContent, so the dependent layout can depend on
 * the reference's size. Only the dependent content is placed; the reference is measured and never
 * drawn.
 */
@Composable
fun DimensionSubcomposeLayout(
    mainContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    alternateMainContent: @Composable (() -> Unit)? = null,
    gridSpacing: Dp = AppDimensions.regularContentPadding,
    dependentContent: @Composable (
        mainContentDimensions: DpSize,
        smallestDimension: Dp,
        availableWidth: Dp,
        displaySmallContentAsRows: Boolean,
        displayIsPortraitSingleColumn: Boolean,
    ) -> Unit,
) {
    val density = LocalDensity.current
    val displayGridCellsInLandscapeMode = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    // The measure policy is remembered with every input it captures as a key, so a change to any
    // of them rebuilds it.
    SubcomposeLayout(modifier, remember<SubcomposeMeasureScope.(Constraints) -> MeasureResult>(mainContent, density, gridSpacing, displayGridCellsInLandscapeMode, alternateMainContent, dependentContent) {
        { incomingConstraints ->
            // dimensions are converted with the composition's density
            with(density) {
                // The reference is measured with the same constraints the layout receives, so its
                // width reflects the real available space.
                val mainPlaceable = subcomposeReference(incomingConstraints, SlotsEnum.Main, mainContent)
                val mainWidth = mainPlaceable.width.toDp()
                val availableWidth = incomingConstraints.maxWidth.toDp()

                // Column width for three columns with two gaps. For example, (900dp − 2·16dp) / 3
                // ≈ 289.3dp, so in landscape a 300dp tile sets the single-column flag. Both sides
                // are floored so fractional dp differences do not decide the result.
                val threeColumnsMinWidth = ((availableWidth - gridSpacing * 2) / 3f)
                val displayIsPortraitSingleColumn = displayGridCellsInLandscapeMode && floor(mainWidth.value) >= floor(threeColumnsMinWidth.value)

                // Column width for two columns with one gap, checked only in portrait. For
                // example, (400dp − 16dp) / 2 = 192dp, so a 200dp tile sets the row flag.
                val twoColumnsMinWidth = ((availableWidth - gridSpacing) / 2f)
                val displaySmallContentAsRows = displayGridCellsInLandscapeMode.not() && floor(mainWidth.value) >= floor(twoColumnsMinWidth.value)

                // measure the height of the main content to provide this information to the dependent content in case its layout (e.g. elements in a list) might depend on the height
                var mainHeight = mainPlaceable.height.toDp()

                // if alternate content is provided and the single column condition holds, measure its height and prefer to use it for layout purposes
                if (alternateMainContent != null && displayIsPortraitSingleColumn) {
                    // The alternate content is subcomposed in its own slot, and only when needed,
                    // so it is never composed otherwise.
                    mainHeight = subcomposeReference(incomingConstraints, SlotsEnum.Second, alternateMainContent).height.toDp()
                }

                // This is always the main reference height, even when mainHeight was replaced by
                // the alternate height. The size argument and the second argument can therefore
                // differ.
                val mainContentHeight = mainPlaceable.height.toDp()

                // Each slot id is used once per measure pass, which keeps the three compositions
                // separate. The dependent content must emit at least one layout, because maxOf
                // throws on an empty list.
                val dependentPlaceables = subcompose(SlotsEnum.Dependent) { dependentContent(DpSize(mainWidth, mainContentHeight), mainHeight, availableWidth, displaySmallContentAsRows, displayIsPortraitSingleColumn) }.map {
                    it.measure(incomingConstraints)
                }

                // The layout takes the largest dependent width and height and places every
                // dependent layout at the origin, stacked on top of each other.
                layout(
                    width = dependentPlaceables.maxOf { it.width },
                    height = dependentPlaceables.maxOf { it.height },
                ) {
                    dependentPlaceables.forEach {
                        it.placeRelative(0, 0)
                    }
                }
            }
        }
    })
}

/**
 * Every measurable emitted by the slot is measured, but only the first is returned. Content that
 * emits nothing makes first() throw.
 */
private fun SubcomposeMeasureScope.subcomposeReference(
    incomingConstraints: Constraints,
    slot: SlotsEnum,
    content: @Composable () -> Unit,
): Placeable {
    val subcompose = subcompose(slot, content)
    return subcompose.map {
        it.measure(incomingConstraints)
    }.first()
}

/**
 * Builds the standard reference tile data. The no-op click handler is remembered so that the same
 * lambda instance is kept across recompositions.
 */
@Composable
fun referenceTileData(): TileData {
    val title = stringResource(referenceStringRes)
    val icon = R.drawable.big_light_vorgaenge
    val onClick = remember {
        { }
    }
    return TileData(
        title = title,
        drawableId = icon,
        onClick = onClick,
        testTag = "Test",
    )
}

/**
 * The title resource shared by all the reference tile variants.
 */
internal val referenceStringRes = R.string.Dashboard_Tiles_SickNote_Title

/**
 * Reference content that always lays the tile out as a row.
 */
val rowReferenceTile: @Composable () -> Unit = @Composable {
    val title = stringResource(referenceStringRes)
    Tile(tileData = referenceTileData().copy(title = title), isDisplayedAsRow = TileRowMode.ALWAYS)
}

/**
 * Reference content that uses the tile's default layout.
 */
val referenceTile: @Composable () -> Unit = @Composable {
    val title = stringResource(referenceStringRes)
    Tile(tileData = referenceTileData().copy(title = title))
}

/**
 * Wraps tile data in a composable lambda so it can be passed as mainContent. A true row flag maps
 * to landscape-only row display, and a null fixedHeight leaves the tile's height to the tile
 * itself.
 */
fun tileDataToTile(tileData: TileData, isDisplayedAsRow: Boolean, fixedHeight: Dp? = null): @Composable () -> Unit =
    @Composable {
        with(tileData) {
            Tile(
                tileData = tileData,
                isDisplayedAsRow = if (isDisplayedAsRow) TileRowMode.IN_LANDSCAPE else TileRowMode.NEVER,
                fixedHeight = fixedHeight,
            )
        }
    }
