/*
 * Builds the dashboard screen in Compose. A stateful entry point wires a DashboardViewModel and a
 * CustomDialogViewModel into a stateless UI function, which receives all behaviour as lambdas. The
 * UI stacks a full-size background image under an optional top logo and a two-column tile grid.
 * The grid holds a feedback banner, a welcome headline, a full-width Bigtionaer tile, eight
 * feature tiles and a footer logo. Most tile clicks pass a section key to
 * checkSectionBeforeNavigation, so the view model decides what happens next. Dialog visibility
 * comes from DashboardState plus one local flag, and a fixed priority order picks at most one
 * dialog per composition.
 */
package com.selrorel.dashboard.views

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationDashboard
import com.selrorel.common.navigation.routes.features.NavigationEntryPoint
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.BigLogo
import com.selrorel.common.ui.components.dialogs.CustomDialog
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.components.dialogs.viewmodel.CustomDialogViewModel
import com.selrorel.common.ui.components.tile.BigtionaerTile
import com.selrorel.common.ui.components.tile.DynamicTileGrid
import com.selrorel.common.ui.components.tile.Tile
import com.selrorel.common.ui.components.tile.TileData
import com.selrorel.common.ui.components.tile.TileRowMode
import com.selrorel.common.ui.components.tile.referenceTile
import com.selrorel.common.ui.components.tile.rowReferenceTile
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.hindMedium
import com.selrorel.common.ui.util.ObserveAsEvents
import com.selrorel.common.ui.util.ViewModelLifecycle
import com.selrorel.common.ui.util.handleUniqueTestId
import com.selrorel.common.ui.util.resourceEntryName
import com.selrorel.dashboard.viewModels.DashboardState
import com.selrorel.dashboard.viewModels.DashboardUiEvent
import com.selrorel.dashboard.viewModels.DashboardViewModel

/**
 * Prefix shared by every test tag on this screen, including the two dialog tags and the tags
 * handed to BigLogo.
 */
private const val SCREEN_TEST_ID = "DashboardScreen"
// Extra height added to a grid tile when a single tile fills a row in portrait
private val PORTRAIT_SINGLE_COLUMN_HEIGHT_DP = 8.dp

/**
 * Stateful entry point that takes the view models from Hilt. Play Store and app navigation are
 * left to the caller, and the view model triggers them through one-shot events.
 */
@Composable
fun DashboardViewScreen(
    navigateToPlayStore: (epaAppPackage: String) -> Unit,
    navigateToApp: (epaAppPackage: String) -> Unit,
    navigateToBitIamDebugScreen: () -> Unit,
    viewModel: DashboardViewModel = hiltViewModel(),
    customDialogViewModel: CustomDialogViewModel = hiltViewModel(),
) {
    // The handler is registered disabled, so it does not consume back presses; they reach the next
    // enabled callback.
    BackHandler(enabled = false) { }
    // The Context is captured during composition so the two lambdas below can hand it to the
    // view-model methods that open the browser or the external app.
    val context = LocalContext.current
    // Keyed on Unit, so the screen view is tracked once each time this composable enters
    // composition, not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.trackScreenView()
    }
    // Each event from uiEvent is forwarded to the matching caller callback together with its
    // package name.
    ObserveAsEvents(flow = viewModel.uiEvent) {
        when (it) {
            is DashboardUiEvent.NavigateToPlayStore -> navigateToPlayStore(it.packageName)
            is DashboardUiEvent.NavigateToApp -> navigateToApp(it.packageName)
        }
    }
    // Arguments are passed by position, so their order must match the parameter list of
    // DashboardViewScreenUi. The two context-taking calls are wrapped in lambdas so the UI
    // function never needs a Context.
    DashboardViewScreenUi(
        viewModel.lifecycleObserver,
        viewModel.uiState,
        viewModel::navigateTo,
        navigateToBitIamDebugScreen,
        viewModel::noProfileErrorDialogButtonAction,
        viewModel::setReloadScreenState,
        viewModel::createSectionLockDialog,
        { viewModel.openBIGPageInBrowser(context) },
        { viewModel.onEpaTileClicked(context) },
        viewModel::checkSectionBeforeNavigation,
        customDialogViewModel::handleLifecycleEvent,
        )
}

/**
 * Stateless UI: every action arrives as a parameter. onLifecycleEvent defaults to null and is only
 * forwarded to the dialogs.
 */
@Composable
fun DashboardViewScreenUi(
    observer: LifecycleEventObserver,
    state: DashboardState,
    navigateTo: (NavigationTarget) -> Unit,
    navigateToBitIamDebugScreen: () -> Unit,
    noProfileErrorDialogButtonAction: () -> Unit,
    setReloadScreenState: (Boolean) -> Unit,
    createSectionLockDialog: () -> DialogData,
    openBIGPageInBrowser: () -> Unit,
    onEpaTileClick: () -> Unit,
    checkSectionBeforeNavigation: (String) -> Unit,
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)? = null
) {
    // The tile list is rebuilt on every recomposition. It reads string resources, so it has to run
    // inside a composable.
    val tileDataList = getTileDataList(
        checkSectionBeforeNavigation,
        state,
        navigateTo,
        onEpaTileClick,
        openBIGPageInBrowser
    )
    // Reading LocalConfiguration makes a rotation recompose this function, which shows or hides
    // the top logo.
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Attaches the view model's lifecycle observer to the current lifecycle owner, so the view
    // model sees this screen's lifecycle events.
    ViewModelLifecycle(
        lifecycleOwner = LocalLifecycleOwner.current,
        lifecycleObserver = observer
    )
    // Open invalid session error dialog
    val openInvalidSessionDialog = remember { mutableStateOf(false) }
    // The tracked page name is "Error - " followed by the localized title. For example, a title
    // "Sitzung abgelaufen" would be tracked as "Error - Sitzung abgelaufen", so the name changes
    // with the device language.
    val invalidSessionTrackingEventMap = TrackingHelper.createScreenViewEvent(
        "native",
        "pop-up",
        "Error - ${stringResource(R.string.DialogViewModel_SessionExpiredTitle)}",
        "Sonstiges",
        "Fehler"
    )

    // The primary button first clears the local flag, then navigates to the entry point, so the
    // dialog is gone before navigation happens.
    val invalidSessionDialogData = DialogData(
        title = stringResource(R.string.DialogViewModel_SessionExpiredTitle),
        text = stringResource(R.string.DialogViewModel_SessionExpiredText),
        primaryButtonText = stringResource(R.string.DialogViewModel_OkButtonText),
        primaryButtonAction = {
            openInvalidSessionDialog.value = false
            navigateTo(NavigationEntryPoint.EntryPoint)
        },
        testTag = "${SCREEN_TEST_ID}-SessionExpired",
        trackingData = invalidSessionTrackingEventMap
    )

    // Open No profile error dialog
    val noProfileTrackingEventMap = TrackingHelper.createScreenViewEvent(
        "native",
        "pop-up",
        "Error - ${stringResource(R.string.Dashboard_NoProfileErrorDialogTitle)}",
        "Sonstiges",
        "Fehler"
    )
    // The button only calls into the view model. Whether showProfileErrorDialog is cleared
    // afterwards depends on that view-model method.
    val noProfileErrorDialogData = DialogData(
        title = stringResource(R.string.Dashboard_NoProfileErrorDialogTitle),
        text = stringResource(R.string.Dashboard_NoProfileError),
        primaryButtonText = stringResource(R.string.DashboardViewModel_NoProfileErrorButtonText),
        primaryButtonAction = { noProfileErrorDialogButtonAction() },
        testTag = "${SCREEN_TEST_ID}-ProfileResponseFailed",
        trackingData = noProfileTrackingEventMap
        )

    // This runs during composition. The flag is reset before navigating, so a recomposition
    // triggered by the state change does not navigate to the Dashboard route a second time.
    if (state.reloadScreen) {
        setReloadScreenState(false)
        navigateTo(NavigationDashboard.Dashboard)
    }

    // Placed before the Box; see Dialog for which of the three dialogs wins.
    Dialog(
        openInvalidSessionDialog = openInvalidSessionDialog.value,
        invalidSessionDialogData = invalidSessionDialogData,
        uiState = state,
        noProfileErrorDialogData = noProfileErrorDialogData,
        createSectionLockDialog = createSectionLockDialog,
        onLifecycleEvent = onLifecycleEvent
    )

    // The Box layers its children: the background image first, then the content column on top of
    // it.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Crop scales the image uniformly until it covers the screen. With TopStart alignment, any
        // overflow is trimmed from the bottom and end edges.
        Image(
            painter = painterResource(id = MeineBigTheme.backgrounds.full),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.TopStart,
            contentScale = ContentScale.Crop
        )
        Column(

            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (!isLandscape) { // Show BigLogo only if not in landscape
                BigLogo(SCREEN_TEST_ID)
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Two columns with regular spacing between them. dependentContent receives the
                // computed tile size, a height for the full-width tile, an ignored third value and
                // two single-cell flags. It returns a lambda that adds the grid items in the order
                // written.
                DynamicTileGrid(
                    alternateMainContent = rowReferenceTile,
                    mainContent = referenceTile,
                    gridSpacing = AppDimensions.regularContentPadding,
                    numberOfColumns = 2,
                    dependentContent = { tileDimensions, tileHeight, _, isSingleCellInRowAtPortrait, isSingleCellInRowAtLandscape ->
                        {
                            // Spanning maxLineSpan makes an item take both columns, so it always
                            // sits on its own row.
                            item(span = { GridItemSpan(maxLineSpan) }) {
                                AppFeedbackBannerCard()
                            }
                            item(span = { GridItemSpan(maxLineSpan) }) {
                                // The title resource and welcomeText are concatenated with nothing
                                // in between, so any space or punctuation must come from one of
                                // them. An empty welcomeText shows the title alone.
                                Text(
                                    text = stringResource(R.string.Dashboard_Title) + state.welcomeText,
                                    modifier = Modifier.semantics {
                                        testTag = handleUniqueTestId("$SCREEN_TEST_ID-WelcomeBack-text")
                                    },
                                    color = MeineBigTheme.colors.backgroundGraphic_headline,
                                    style = hindMedium.titleMedium
                                )
                            }
                            item(span = { GridItemSpan(maxLineSpan) }) {
                                // The max-font-scale layout is used whenever either orientation
                                // flag reports a single cell per row. This tile takes tileHeight
                                // rather than the per-cell tileDimensions.
                                BigtionaerTile(
                                    onClick = { checkSectionBeforeNavigation("bigtionaer") },
                                    modifier = Modifier,
                                    isMaxFontScaleLayout = isSingleCellInRowAtPortrait || isSingleCellInRowAtLandscape,
                                    fixedHeight = tileHeight,
                                    testTag =  "$SCREEN_TEST_ID-Bigtionaer"
                                )
                            }
                            // One grid cell per TileData, in list order, normally two per row.
                            items(count = tileDataList.size, ) { index ->
                                val tile = tileDataList[index]

                                // Fixed height is the computed cell height, plus 8 dp when a
                                // single cell fills a portrait row. For example, a 120 dp cell
                                // becomes 128 dp.
                                Tile(
                                    tileData = tile,
                                    isDisplayedAsRow = TileRowMode.IN_LANDSCAPE,
                                    fixedHeight = if (!isSingleCellInRowAtPortrait) {
                                        tileDimensions.height
                                    } else {
                                        (tileDimensions.height + PORTRAIT_SINGLE_COLUMN_HEIGHT_DP)
                                    }
                                )
                            }
                            // Add footer image
                            item(span = { GridItemSpan(maxLineSpan) }) {
                                // Full-width footer logo. Its own test tag is passed through
                                // handleUniqueTestId, like the welcome text's tag.
                                BigLogo(
                                    screenTestId = SCREEN_TEST_ID,
                                    modifier = Modifier
                                        .testTag(handleUniqueTestId("$SCREEN_TEST_ID-BIGLogo")
                                        )
                                        .fillMaxWidth()
                                )
                            }
                        }
                    })
            }

        }
    }
}

// Tile that leads back to the BitIam debugging screen
@Composable
private fun LazyGridItemScope.BitIamDebugTile(navigateToBitIamDebugScreen: () -> Unit, tileDimensions: DpSize) {
    // A fixed tile with a hard-coded title, empty description and no test tag, sized to the grid
    // cell height. Declaring it as a LazyGridItemScope extension means it can only be called from
    // inside a grid item.
    Tile(
        tileData = TileData(
            title = "Zurück zum BitIam Debugging Screen",
            drawableId = R.drawable.big_light_zahnrad, description = "",
            onClick = navigateToBitIamDebugScreen,
            testTag = null
        ),
        isDisplayedAsRow = TileRowMode.IN_LANDSCAPE,
        fixedHeight = tileDimensions.height
    )
}

/**
 * Shows at most one dialog, in priority order: session expired, then profile error, then section
 * lock. createSectionLockDialog is only invoked when the first two are closed and
 * showSectionLockDialog is set. It is invoked again on every recomposition while that dialog is
 * shown.
 */
@Composable
private fun Dialog(
    openInvalidSessionDialog: Boolean,
    invalidSessionDialogData: DialogData,
    uiState: DashboardState,
    noProfileErrorDialogData: DialogData,
    createSectionLockDialog: () -> DialogData,
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)? = null
) {
    if (openInvalidSessionDialog) {
        CustomDialog(
            data = invalidSessionDialogData,
            onLifecycleEvent = onLifecycleEvent
        )
    } else if (uiState.showProfileErrorDialog) {
        CustomDialog(
            data = noProfileErrorDialogData,
            onLifecycleEvent = onLifecycleEvent
        )
    } else if (uiState.showSectionLockDialog) {
        CustomDialog(
            data = createSectionLockDialog.invoke(),
            onLifecycleEvent = onLifecycleEvent
        )
    }
}

/**
 * List order sets each tile's grid position. Five tiles send a section key to
 * checkSectionBeforeNavigation, Contact navigates directly, and the Epa and website tiles are
 * marked as external links that call their own lambdas.
 */
@Composable
private fun getTileDataList(
    checkSectionBeforeNavigation: (String) -> Unit,
    state: DashboardState,
    navigateTo: (NavigationTarget) -> Unit,
    onEpaTileClick: () -> Unit,
    openBIGPageInBrowser: () -> Unit
): List<TileData> {
    // Test tags are derived from the string resource id rather than the displayed text. Only the
    // inbox tile carries a notification count, taken from state.inboxUnreadCount, with singular
    // and plural content descriptions.
    val tileDataList = listOf(
        TileData(
            title = stringResource(R.string.Dashboard_Tiles_Inquiries_Title),
            drawableId = R.drawable.big_light_vorgaenge,
            description = stringResource(R.string.Dashboard_Tiles_Inquiries_Title_Description),
            onClick = { checkSectionBeforeNavigation("inquiries") },
            testTag = resourceEntryName(R.string.Dashboard_Tiles_Inquiries_Title)
        ),
        TileData(
            title = stringResource(R.string.Dashboard_Tiles_Inbox_Title),
            drawableId = R.drawable.big_light_briefumschlag,
            description = stringResource(R.string.Dashboard_Tiles_Inbox_Title_Description),
            onClick = { checkSectionBeforeNavigation("mailbox") },
            testTag = resourceEntryName(R.string.Dashboard_Tiles_Inbox_Title),
            notificationCount = state.inboxUnreadCount,
            notificationContentDescriptionPlural = stringResource(R.string.HomeViewModel_InBoxCounterContentDescriptionPlural),
            notificationContentDescriptionSingular = stringResource(R.string.HomeViewModel_InBoxCounterContentDescriptionSingular),
        ),
        TileData(
            title = stringResource(R.string.Dashboard_Tiles_SickNote_Title),
            drawableId = R.drawable.big_blue_au,
            description = stringResource(R.string.Dashboard_Tiles_SickNote_Title_Description),
            onClick = { checkSectionBeforeNavigation("meine_krankmeldungen") },
            testTag = resourceEntryName(R.string.Dashboard_Tiles_SickNote_Title)
        ),
        TileData(
            title = stringResource(R.string.Dashboard_Tiles_PZR_Title),
            drawableId = R.drawable.big_light_professionelle_zahnreinigung,
            description = stringResource(R.string.Dashboard_Tiles_PZR_Title_Description),
            onClick = { checkSectionBeforeNavigation("pzr") },
            testTag = resourceEntryName(R.string.Dashboard_Tiles_PZR_Title)
        ),
        TileData(
            title = stringResource(R.string.Dashboard_Tiles_Osteopathie_Title),
            drawableId = R.drawable.big_light_osteopathie,
            description = stringResource(R.string.Dashboard_Tiles_Osteopathie_Title_Description),
            onClick = { checkSectionBeforeNavigation("osteo") },
            testTag = resourceEntryName(R.string.Dashboard_Tiles_Osteopathie_Title)
        ),
        TileData(
            title = stringResource(R.string.Dashboard_Tiles_Contact_Title),
            drawableId = R.drawable.big_icons_telefon_24h,
            description = stringResource(R.string.Dashboard_Tiles_Contact_Title_Description),
            onClick = { navigateTo(NavigationDashboard.Contact) },
            testTag = resourceEntryName(R.string.Dashboard_Tiles_Contact_Title)
        ),
        TileData(
            title = stringResource(R.string.Dashboard_Tiles_Epa_Title),
            drawableId = R.drawable.big_blue_epa,
            description = stringResource(R.string.Dashboard_Tiles_Epa_Title_Description),
            onClick = { onEpaTileClick() },
            testTag = resourceEntryName(R.string.Dashboard_Tiles_Epa_Title),
            isExternalLink = true
        ),

        TileData(
            title = stringResource(R.string.Dashboard_Tiles_Website_Title),
            drawableId = R.drawable.big_light_link_big,
            description = stringResource(R.string.Dashboard_Tiles_Website_Title_Description),
            onClick = { openBIGPageInBrowser() },
            testTag = resourceEntryName(R.string.Dashboard_Tiles_Website_Title),
            isExternalLink = true
        )
    )

    return tileDataList
}

/**
 * The preview renders the nav-bar shell around empty content, so none of the dashboard itself
 * appears in it.
 */
@DefaultPreviews
@Composable
private fun DashboardScreenPreview() {
    NavBarPreview(
        currentRoute = NavigationDashboard.Dashboard,
        navBarItems = AvailableNavBarItems.navBarItems,
        content = {
        }
    )
}
