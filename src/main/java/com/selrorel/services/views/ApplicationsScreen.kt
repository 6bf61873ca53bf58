/*
 * Shows the applications menu: four tiles, each opening one application type. ApplicationsScreen
 * gets its view model from Hilt and passes only the view model's lifecycle observer and navigation
 * function to the stateless ApplicationsScreenUi. The preview uses the same split, with a no-op
 * observer and an empty callback. ApplicationsScreenUi blocks system back, ties the observer to
 * the current lifecycle owner, and draws a background image under a column. The column holds the
 * logo, shown only in portrait, and a two-column tile grid.
 */
package com.selrorel.services.views

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selrorel.common.core.model.services.ApplicationTypeDto
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationApplications
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.BigLogo
import com.selrorel.common.ui.components.tile.DynamicTileGrid
import com.selrorel.common.ui.components.tile.Tile
import com.selrorel.common.ui.components.tile.TileData
import com.selrorel.common.ui.components.tile.TileRowMode
import com.selrorel.common.ui.components.tile.rowReferenceTile
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.ViewModelLifecycle
import com.selrorel.services.viewModels.ApplicationsViewModel

/**
 * Prefix for every tile's testTag, and also passed to BigLogo, so all test tags on this screen
 * share one root.
 */
private const val SCREEN_TEST_ID: String = "ApplicationsScreen"

@Composable
fun ApplicationsScreen(
    modifier: Modifier = Modifier,
    viewModel: ApplicationsViewModel = hiltViewModel()
) {
    // Only the observer and a forwarding lambda reach the UI, so ApplicationsScreenUi never
    // touches the view model and can run in previews without one.
    val observer = viewModel.lifecycleObserver

    ApplicationsScreenUi(
        lifecycleObserver = observer,
        applicationsNavigationRoot = { viewModel.applicationsNavigationRoot(it) },
        modifier = modifier
    )
}

@Composable
fun ApplicationsScreenUi(
    lifecycleObserver: LifecycleEventObserver,
    applicationsNavigationRoot: (ApplicationTypeDto) -> Unit,
    modifier: Modifier = Modifier
) {
    // An empty BackHandler takes the system back press while this screen is composed and does
    // nothing with it, so back never leaves this screen.
    BackHandler {}
    // The observer is given together with the current LocalLifecycleOwner, so it follows the
    // lifecycle of whatever hosts this composable.
    ViewModelLifecycle(LocalLifecycleOwner.current, lifecycleObserver)
    val configuration = LocalConfiguration.current
    // Reading LocalConfiguration makes this recompose on rotation, so isLandscape and everything
    // derived from it are re-evaluated each time.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    // The list order is the grid order. Each testTag is built as "ApplicationsScreen-" plus the
    // type, for example "ApplicationsScreen-REFUND".
    val tiles = listOf(
        TileData(
            title = stringResource(id = R.string.ApplicationsViewModel_Refund),
            drawableId = R.drawable.big_icons_5pt_erstattungen,
            onClick = { applicationsNavigationRoot.invoke(ApplicationTypeDto.REFUND) },
            testTag = "${SCREEN_TEST_ID}-REFUND"
        ),
        TileData(
            title = stringResource(id = R.string.ApplicationsViewModel_Services),
            drawableId = R.drawable.big_icons_5pt_leistungen,
            onClick = { applicationsNavigationRoot.invoke(ApplicationTypeDto.BENEFIT) },
            testTag = "${SCREEN_TEST_ID}-BENEFIT"
        ),
        TileData(
            title = stringResource(id = R.string.ApplicationsViewModel_Certificate),
            drawableId = R.drawable.big_icons_5pt_bescheinigung,
            onClick = { applicationsNavigationRoot.invoke(ApplicationTypeDto.CERTIFICATE) },
            testTag = "${SCREEN_TEST_ID}-CERTIFICATE"
        ),
        TileData(
            title = stringResource(id = R.string.ApplicationsViewModel_Explanation),
            drawableId = R.drawable.big_light_projekt,
            testTag = "${SCREEN_TEST_ID}-EXPLANATION",
            onClick = { applicationsNavigationRoot.invoke(ApplicationTypeDto.EXPLANATION) }
        )
    )

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MeineBigTheme.colors.backgroundGraphic_logo)
    ) {

        // Decorative only, so contentDescription is null and accessibility services skip it. Crop
        // anchored at TopStart fills the box and trims any overflow from the bottom and right.
        Image(
            painter = painterResource(
                id = MeineBigTheme.backgrounds.half
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.TopStart,
            contentScale = ContentScale.Crop,
        )


        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // In landscape the logo is left out, which leaves the vertical space to the tile grid.
            if (!isLandscape) {
                BigLogo(SCREEN_TEST_ID)
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start
            ) {

                // Four tiles over two columns make two full rows of tiles. The dependentContent
                // lambda returns a grid-building block that uses the tile size and landscape flag
                // the grid hands in.
                DynamicTileGrid(
                    alternateMainContent = rowReferenceTile,
                    gridSpacing = AppDimensions.regularContentPadding,
                    numberOfColumns = 2,
                    dependentContent = { tileSize, tilePadding, tileSpacing, twoRows, landScape ->
                        {
                            // Each item spanning maxLineSpan takes a whole row by itself, so these
                            // two empty items sit as full-width rows above the tiles.
                            item(
                                span = { GridItemSpan(maxLineSpan) }
                            ) {
                            }
                            item(
                                span = { GridItemSpan(maxLineSpan) }
                            ) {
                            }

                            // Tiles are drawn as rows in landscape. There fixedHeight is null and
                            // each tile sizes itself. In portrait every tile gets the grid's
                            // tileSize.height, so both tiles in a row stay equally tall.
                            items(
                                count = tiles.size,
                            ) { index ->
                                Tile(
                                    tileData = tiles[index],
                                    isDisplayedAsRow = TileRowMode.IN_LANDSCAPE,
                                    modifier = Modifier.fillMaxWidth(),
                                    fixedHeight = if (landScape) null else tileSize.height
                                )
                            }
                            // A further full-width empty row after the last tile.
                            item(
                                span = { GridItemSpan(maxLineSpan) }
                            ) {
                            }
                        }
                    }
                )
            }

        }
    }
}


@Composable
@DefaultPreviews
private fun ApplicationsScreenPreview() {
    // Shows the UI inside the nav bar with the Applications route selected. The no-op observer and
    // empty callback make tile taps do nothing here.
    NavBarPreview(
        currentRoute = NavigationApplications.Applications,
        navBarItems = AvailableNavBarItems.navBarItems,
        content = {
            ApplicationsScreenUi(
                lifecycleObserver = LifecycleEventObserver { _, _ -> },
                applicationsNavigationRoot = {},
            )
        }
    )
}
