/*
 * Shows the inquiries screen, which displays an empty state or a paged list of inquiry cards, plus
 * a timeout dialog when loading takes too long. InquiriesScreen gets three Hilt view models,
 * collects the pagination state in a lifecycle-aware way, and passes plain values and callbacks to
 * the stateless InquiriesScreenUi, which the preview also calls. InquiriesScreenUi binds the
 * lifecycle observer, copies the loading flag into the shared loading indicator and picks the
 * empty or list view. NotEmptyView turns each Inquiry into card data with a localized status and
 * hands the list, page state and paging callbacks to PaginationScreen.
 */
package com.selrorel.dashboard.views

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationDashboard
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.common.networking.model.inquiries.Inquiry
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.cards.CardSectionData
import com.selrorel.common.ui.components.cards.InquiriesCardData
import com.selrorel.common.ui.components.dialogs.CustomDialog
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.components.dialogs.viewmodel.CustomDialogViewModel
import com.selrorel.common.ui.components.indicators.LoadingIndicator
import com.selrorel.common.ui.components.pagination.PaginationData
import com.selrorel.common.ui.components.pagination.PaginationScreen
import com.selrorel.common.ui.components.pagination.PaginationState
import com.selrorel.common.ui.components.pagination.PaginationViewModel
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.theme.hindMedium
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.handleUniqueTestId
import com.selrorel.common.ui.util.ViewModelLifecycle
import com.selrorel.dashboard.viewModels.InquiriesState
import com.selrorel.dashboard.viewModels.InquiriesViewModel

/**
 * Prefix for every test tag on this screen; for example, the header tag becomes
 * "InquiriesScreen-inquiryText" before handleUniqueTestId processes it.
 */
private const val SCREEN_TEST_ID = "InquiriesScreen"

@Composable
fun InquiriesScreen(
    viewModel: InquiriesViewModel = hiltViewModel(),
    paginationViewModel: PaginationViewModel = hiltViewModel(),
    customDialogViewModel: CustomDialogViewModel = hiltViewModel()
) {
    // Wraps the pagination view model's initItems in a plain function type, so the UI layers below
    // can pass items and a limit to PaginationScreen without knowing PaginationViewModel.
    val initItems: (List<Any>, Int) -> Unit = { items, limit -> paginationViewModel.initItems(items, limit) }
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, and the
    // delegate recomposes on each new PaginationState.
    val paginationState by paginationViewModel.uiState.collectAsStateWithLifecycle()
    // Read as a plain property, unlike paginationState, which is collected from a flow.
    val uiState: InquiriesState = viewModel.uiState

    InquiriesScreenUi(
        observer = viewModel.lifecycleObserver,
        state = uiState,
        navigateTo = viewModel::navigateTo,
        onBack = viewModel::topBarBackButtonAction,
        inquiryState = paginationState,
        nextPage = { paginationViewModel.nextPage() },
        previousPage = { paginationViewModel.previousPage() },
        initItems = initItems,
        handleLifecycle = customDialogViewModel::handleLifecycleEvent
    )
}

/**
 * Stateless: all data and actions arrive as parameters, so the preview can drive it with default
 * states, no-op lambdas and a null observer.
 */
@Composable
fun InquiriesScreenUi(
    observer: LifecycleEventObserver?,
    state: InquiriesState,
    navigateTo: (NavigationTarget) -> Unit,
    onBack: () -> Unit,
    inquiryState: PaginationState,
    nextPage: () -> Unit,
    previousPage: () -> Unit,
    initItems: (List<Any>, Int) -> Unit,
    handleLifecycle: ((Lifecycle.Event, Map<String, String>) -> Unit)? = null
) {
    // Shared loading indicator handle; later in composition it receives state.isLoading each time
    // this content recomposes.
    val isLoading = LoadingIndicator.isLoading()

    // Only ORIENTATION_LANDSCAPE gives true. Portrait, square and undefined orientations all give
    // false, so EmptyView shows its image in those cases.
    val isLandscape = when (LocalConfiguration.current.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> {
            true
        }

        else -> false
    }

    // Runs only when an observer is supplied, so the preview binds no lifecycle.
    observer?.let { ViewModelLifecycle(LocalLifecycleOwner.current, it) }

    TopBarView(
        title = stringResource(R.string.InquiriesViewModel_ToolbarTitle),
        backButtonAction = onBack,
    ) {

        val isInquiriesViewEmpty = state.isInquiriesViewEmpty
        val inquiries = state.inquiries

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MeineBigTheme.colors.backgroundFlat_background)
        ) {

            isLoading.value = state.isLoading

            // Primary action navigates to the Inquiries route again and secondary leaves for the
            // dashboard module. The tracked screen name is "Error - " followed by the dialog
            // title, and dialog lifecycle events go to handleLifecycle when it is not null.
            if (state.isLoadingTimeout) {
                CustomDialog(
                    data = DialogData(
                        title = stringResource(R.string.TimeoutDialog_Title),
                        text = stringResource(R.string.TimeoutDialog_Text),
                        primaryButtonText = stringResource(R.string.TimeoutDialog_PrimaryButton),
                        primaryButtonAction = { navigateTo(NavigationDashboard.Inquiries) },
                        secondaryButtonText = stringResource(R.string.TimeoutDialog_SecondaryButton),
                        secondaryButtonAction = { navigateTo(NavigationModules.DashboardModule) },
                        testTag = "$SCREEN_TEST_ID-InquiriesLoadProblem",
                        trackingData = TrackingHelper.createScreenViewEvent(
                            viewSource = "native",
                            viewType = "pop-up",
                            screenName = "Error - ${stringResource(R.string.TimeoutDialog_Title)}",
                            screenCat1 = stringResource(R.string.TrackingManager_GenericDialogCat1),
                            screenCat2 = stringResource(R.string.TrackingManager_GenericDialogCat2),
                        )
                    ),
                    onLifecycleEvent = handleLifecycle
                )
            }
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment
                    .CenterHorizontally
            ) {

                // The choice follows the state flag, not inquiries.isEmpty(). An empty list with
                // the flag false still goes to NotEmptyView and PaginationScreen.
                if (isInquiriesViewEmpty) {
                    EmptyView(isLandscape)
                } else {
                    NotEmptyView(
                        inquiries = inquiries,
                        state = inquiryState,
                        nextPage = nextPage,
                        previousPage = previousPage,
                        initItems = initItems
                    )
                }
            }
        }
    }
}

/**
 * Builds card data for every inquiry and leaves page splitting, page state and page navigation to
 * PaginationScreen through the passed state and callbacks.
 */
@Composable
private fun NotEmptyView(
    inquiries: List<Inquiry>,
    state: PaginationState,
    nextPage: () -> Unit,
    previousPage: () -> Unit,
    initItems: (List<Any>, Int) -> Unit,
) {

    val noInquiriesLabel: @Composable () -> Unit = {
        EmptyView(isInLandscapeMode = true)
        Spacer(modifier = Modifier.height(AppDimensions.regularContentPadding))
    }

    // Header text shown by PaginationScreen before the inquiry items.
    val inquiriesBeforeItems: @Composable () -> Unit = { ContentBeforeItems() }

    // Mapping runs during composition because stringResource is composable, so the card list is
    // rebuilt each time this function recomposes.
    val paginationItems = inquiries.map { inquiry ->

        val inquiryStatus = when (inquiry.status) {
            // Status codes 1 to 3 map to localized labels. For example, status 2 gives the
            // StatusProcess text. Any other code yields an empty description, while statusNum
            // still carries the raw number.
            STATUS_RECEIVED -> {
                stringResource(R.string.InquiriesViewModel_StatusReceived)
            }

            STATUS_PROCESS -> {
                stringResource(R.string.InquiriesViewModel_StatusProcess)
            }

            STATUS_FINISHED -> {
                stringResource(R.string.InquiriesViewModel_StatusFinished)
            }

            else -> ""
        }

        // A null inquiryName becomes an empty title. The date is passed through unchanged, and
        // each card gets one default CardSectionData.
        InquiriesCardData(
            title = inquiry.inquiryName.orEmpty(),
            description = inquiryStatus,
            date = inquiry.dateCreated,
            statusNum = inquiry.status,
            sectionDataList = listOf(CardSectionData())
        )
    }

    // Header, item content from ComposableSingletonsInquiriesScreen.inquiryCardItem and the mapped
    // cards are combined into PaginationData, and paging is driven by the passed state and
    // callbacks.
    PaginationScreen(
        paginationData = PaginationData(
            contentBeforeItems = inquiriesBeforeItems,
            itemContent = ComposableSingletonsInquiriesScreen.inquiryCardItem,
            items = paginationItems
        ),
        paginationState = state,
        nextPage = nextPage,
        previousPage = previousPage,
        initItems = initItems
    )
    // Bottom spacing after the paged list inside the parent Column.
    Spacer(modifier = Modifier.height(AppDimensions.regularContentPadding))
}

/**
 * Public so it can be used outside this file. Its tag passes through handleUniqueTestId like the
 * other tags here.
 */
@Composable
fun ContentBeforeItems() {
    Text(
        text = stringResource(R.string.InquiriesViewModel_InquiryText),
        modifier = Modifier
            .padding(AppDimensions.regularContentPadding)
            .semantics {
                testTag = handleUniqueTestId("$SCREEN_TEST_ID-inquiryText")
            },
        color = MeineBigTheme.colors.card.primary_text,
        fontSize = 15.sp,
        lineHeight = 24.sp,
        style = bigTextRegular.titleMedium,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Visible
    )
}

/**
 * The column scrolls vertically so the texts stay reachable when the height is small.
 */
@Composable
private fun EmptyView(
    isInLandscapeMode: Boolean
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The illustration is drawn only when not in landscape, which leaves just the title and
        // text there. NotEmptyView passes true, so it never shows the image.
        if (!isInLandscapeMode) {
            Image(
                painter = painterResource(id = R.drawable.big_inquiry_empty),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 50.dp)
                    .fillMaxWidth(),
                colorFilter = ColorFilter
                    .tint(MeineBigTheme.colors.backgroundFlat_logo)
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.InquiriesViewModel_EmptyInquiryTitle),
            color = MeineBigTheme.colors.card.primary_headline,
            style = hindMedium.titleLarge,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .padding(16.dp)
                .semantics {
                    testTag = handleUniqueTestId("$SCREEN_TEST_ID-noInquiriesTitle")
                },
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.InquiriesViewModel_EmptyInquiryText),
            color = MeineBigTheme.colors.card.primary_text,
            style = bigTextRegular.titleMedium,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .padding(16.dp)
                .semantics {
                    testTag = handleUniqueTestId("$SCREEN_TEST_ID-noInquiriesText")
                }
        )
    }
}

/**
 * Renders the screen inside the nav bar preview with default InquiriesState and PaginationState,
 * no-op callbacks and no lifecycle handling.
 */
@DefaultPreviews
@Composable
private fun InquiriesScreenPreview() {
    NavBarPreview(
        currentRoute = NavigationDashboard.Inquiries,
        navBarItems = AvailableNavBarItems.navBarItems
    ) {
        InquiriesScreenUi(
            observer = null,
            state = InquiriesState(),
            navigateTo = {},
            onBack = {},
            inquiryState = PaginationState(),
            nextPage = {},
            previousPage = {},
            initItems = { _, _ -> },
            handleLifecycle = null
        )
    }
}

/**
 * Inquiry status codes compared in NotEmptyView; each matching code picks one localized status
 * label.
 */
private const val STATUS_RECEIVED = 1
private const val STATUS_PROCESS = 2
private const val STATUS_FINISHED = 3
