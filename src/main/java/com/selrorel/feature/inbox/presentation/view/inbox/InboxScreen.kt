/*
 * Renders the inbox screen: it collects the inbox and pagination states from two view models and
 * turns the inbox messages into cards. It then shows exactly one of several mutually exclusive
 * views: a timeout, error or download-failure dialog, the consent screen, or the active or
 * deactivated inbox. InboxScreen wires view-model state and callbacks into InboxScreenUi, which
 * builds the dialog data and picks the branch from flags in InboxState. A reload flag in the state
 * makes InboxScreen rebuild the cards, hand them to the pagination view model and then clear the
 * flag. EmptyView and NotEmptyView draw the zero-message and message-list layouts, and the
 * deactivated variant adds a button that leads to the inbox settings.
 */
package com.selrorel.feature.inbox.presentation.view.inbox

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationInbox
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.cards.InboxCardData
import com.selrorel.common.ui.components.dialogs.CustomDialog
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.components.dialogs.viewmodel.CustomDialogViewModel
import com.selrorel.common.ui.components.indicators.LoadingIndicator
import com.selrorel.common.ui.components.indicators.ScrollIndicator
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
import com.selrorel.common.ui.util.ViewModelLifecycle
import com.selrorel.common.ui.util.handleUniqueTestId
import com.selrorel.feature.inbox.domain.model.ConsentState
import com.selrorel.feature.inbox.presentation.view.inboxConsent.InboxConsentScreen

/**
 * Prefix for every semantics test tag in this file; each tag appends a suffix such as
 * "-EmptyView-title" and passes the result through handleUniqueTestId.
 */
private const val SCREEN_TEST_ID = "InboxScreen"

/**
 * Composable function representing the inbox screen UI.
 *
 * @param navigateToContactForm Function to navigate to the contact form.
 * @param navigateTo Function to navigate to different navigation targets.
 * @param navigateUp Function to navigate up in the navigation hierarchy.
 * @param topBarBackButtonAction Action for the top bar back button.
 * @param viewModel The view model for the inbox screen.
 * @param paginationViewModel The view model for the inbox pagination screen.
 */
@Composable
fun InboxScreen(
    navigateToContactForm: () -> Unit,
    // ktlint-disable-next-line
    navigateTo: (NavigationTarget) -> Unit,
    navigateUp: () -> Unit,
    topBarBackButtonAction: () -> Unit,
    viewModel: InboxViewModel = hiltViewModel(),
    paginationViewModel: PaginationViewModel = hiltViewModel(),
) {
    // Get the context for the current composition
    val context = LocalContext.current
    // Get translations
    val timeCardText = stringResource(id = R.string.InboxViewModel_TimeCardText)

    // Collected lifecycle-aware, so the pagination state is only collected while the lifecycle is
    // at least started, and changes trigger recomposition of the UI below.
    val paginationState by paginationViewModel.uiState.collectAsStateWithLifecycle()

    // Collect the state from the view model as a life cycle aware state
    val inboxState by viewModel.uiState.collectAsStateWithLifecycle()

    // Rebuild the inbox cards when a screen reload is triggered
    LaunchedEffect(key1 = inboxState.triggerReloadScreen) {
        // The effect restarts whenever triggerReloadScreen changes, including when it is set back
        // to false at the end. The guard makes that second run do nothing, so a true-to-false
        // cycle runs the rebuild once and cannot loop.
        if (inboxState.triggerReloadScreen) {
            // Builds the card data from the current messages, using the localized time text and a
            // click handler that opens the PDF for the given identifier with the captured context.
            val cellCardData =
                viewModel.updateInboxCard(
                    inboxState.messages,
                    timeCardText,
                ) { viewModel.showPdfDocument(context, it) }
            // Pushes the freshly built cards into the pagination view model, so the paged list
            // reflects the reloaded messages.
            paginationViewModel.updateItems(cellCardData)
            // Clearing the flag last acknowledges the reload. Leaving it true would keep the key
            // unchanged, so no later reload request could restart the effect.
            viewModel.setReloadScreenState(false)
        }
    }

    // Get the lifecycle observer from the view model
    val lifecycleObserver = viewModel.lifecycleObserver

    // Render the UI
    InboxScreenUi(
        observer = lifecycleObserver,
        backAction = navigateUp,
        uiState = inboxState,
        showPdfDocument = { viewModel.showPdfDocument(context, it) },
        // ktlint-disable-next-line max-line-length
        updateViewAfterOptionInitialization = viewModel::updateViewAfterOptionInitialization,
        navigateTo = navigateTo,
        setShowBackendRequestErrorDialog = viewModel::setShowBackendRequestErrorDialog,
        setShowDownloadFailedDialog = viewModel::setShowDownloadFailedDialog,
        topBarBackButtonAction = topBarBackButtonAction,
        showLoading = viewModel::showLoading,
        trackScreenView = viewModel::trackScreenView,
        paginationState = paginationState,
        nextPage = paginationViewModel::nextPage,
        previousPage = paginationViewModel::previousPage,
        initItems = paginationViewModel::initItems,
        navigateToContactForm = navigateToContactForm,
    )
}

/**
 * Composable function representing the UI for the inbox screen.
 *
 * @param observer Lifecycle observer for the view.
 * @param backAction Action to navigate back.
 * @param uiState State of the inbox screen.
 * @param showPdfDocument Function to show the PDF document.
 * @param updateViewAfterOptionInitialization Function to update the view after option initialization.
 * @param navigateTo Function to navigate to different navigation targets.
 * @param setShowBackendRequestErrorDialog Function to set the visibility of the backend request error dialog.
 * @param setShowDownloadFailedDialog Function to set the visibility of the download failed dialog.
 * @param topBarBackButtonAction Action for the top bar back button.
 * @param showLoading Function to show the loading indicator.
 * @param trackScreenView Function to track screen views.
 * @param viewModel The view model for the inbox screen.
 * @param customDialogViewModel The view model for custom dialogs.
 */
@Composable
internal fun InboxScreenUi(
    observer: LifecycleEventObserver,
    backAction: () -> Unit,
    uiState: InboxState,
    showPdfDocument: (String) -> Unit,
    updateViewAfterOptionInitialization: (ConsentState) -> Unit,
    navigateTo: (NavigationTarget) -> Unit,
    setShowBackendRequestErrorDialog: (Boolean) -> Unit,
    setShowDownloadFailedDialog: (Boolean) -> Unit,
    topBarBackButtonAction: () -> Unit,
    showLoading: () -> Unit,
    trackScreenView: (String) -> Unit,
    paginationState: PaginationState,
    nextPage: () -> Unit,
    previousPage: () -> Unit,
    initItems: (List<Any>, Int) -> Unit,
    viewModel: InboxViewModel = hiltViewModel(),
    customDialogViewModel: CustomDialogViewModel = hiltViewModel(),
    navigateToContactForm: () -> Unit,
) {
    // Shared loading holder whose value is overwritten from uiState.isLoading inside the content
    // box below.
    val loading = LoadingIndicator.isLoading()
    val isLandscape =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Passes the view model's lifecycle observer, together with the current lifecycle owner, to
    // ViewModelLifecycle.
    ViewModelLifecycle(LocalLifecycleOwner.current, observer)

    // The same time-card string that InboxScreen resolves, needed here because this function
    // builds its own card list for rendering.
    val timeCardText = stringResource(id = R.string.InboxViewModel_TimeCardText)

    // Rebuilt on every composition from uiState.messages. InboxScreen supplies no viewModel
    // argument, so this instance comes from the default hiltViewModel() lookup.
    val cellCardData =
        viewModel.updateInboxCard(
            messages = uiState.messages,
            timeCardText = timeCardText,
            showPdfDocument = showPdfDocument,
        )

    // Dialog shown when a backend request failed. Its tracking event's screen name is "Error - "
    // followed by the localized dialog title.
    val backendRequestErrorDialogData =
        DialogData(
            title = stringResource(id = R.string.InboxViewModel_BackendRequestErrorDialogTitle),
            text = stringResource(id = R.string.InboxViewModel_BackendRequestErrorDialogText),
            primaryButtonText = stringResource(id = R.string.DialogViewModel_OkButtonText),
            primaryButtonAction =
            remember(setShowBackendRequestErrorDialog, navigateTo) {
                {
                    // Hides the error dialog before leaving the inbox.
                    setShowBackendRequestErrorDialog.invoke(false)
                    // Dismissing the backend error does not retry; it sends the user to the
                    // dashboard module.
                    navigateTo(NavigationModules.DashboardModule)
                }
            },
            trackingData =
            TrackingHelper.createScreenViewEvent(
                viewSource = "native",
                viewType = "pop-up",
                // ktlint-disable-next-line max-line-length
                screenName = "Error - ${stringResource(id = R.string.InboxViewModel_BackendRequestErrorDialogTitle)}",
                screenCat1 = stringResource(R.string.TrackingManager_GenericDialogCat1),
                screenCat2 = stringResource(R.string.TrackingManager_GenericDialogCat2),
            ),
        )

    // Dialog shown when a document could not be opened. Its only button closes it and leaves the
    // user on the inbox.
    val downloadFailedDialogData =
        DialogData(
            title = stringResource(id = R.string.InboxViewModel_DocumentNotOpenedDialogTitle),
            text = stringResource(id = R.string.InboxViewModel_DocumentNotOpenedDialogText),
            primaryButtonText = stringResource(id = R.string.InboxViewModel_DocumentNotOpenedDialogPositiveButton),
            primaryButtonAction =
            remember(setShowDownloadFailedDialog) {
                {
                    setShowDownloadFailedDialog.invoke(false)
                }
            },
            trackingData =
            TrackingHelper.createScreenViewEvent(
                viewSource = "native",
                viewType = "pop-up",
                // ktlint-disable-next-line max-line-length
                screenName = "Error - ${stringResource(id = R.string.InboxViewModel_DocumentNotOpenedDialogTitle)}",
                screenCat1 = stringResource(R.string.TrackingManager_GenericDialogCat1),
                screenCat2 = stringResource(R.string.TrackingManager_GenericDialogCat2),
            ),
        )

    // Timeout dialog with two ways out: the primary button navigates to the inbox route again, and
    // the secondary button goes to the dashboard module. Each action is remembered against
    // navigateTo, so its lambda instance stays the same across recompositions until the callback
    // changes.
    val loadingTimeoutDialogData =
        DialogData(
            title = stringResource(id = R.string.TimeoutDialog_Title),
            text = stringResource(id = R.string.TimeoutDialog_Text),
            primaryButtonText = stringResource(id = R.string.TimeoutDialog_PrimaryButton),
            primaryButtonAction = remember(navigateTo) { { navigateTo(NavigationInbox.Inbox) } },
            secondaryButtonText = stringResource(id = R.string.TimeoutDialog_SecondaryButton),
            secondaryButtonAction = remember(navigateTo) { { navigateTo(NavigationModules.DashboardModule) } },
            trackingData =
                TrackingHelper.createScreenViewEvent(
                    viewSource = "native",
                    viewType = "pop-up",
                    screenName = "Error - ${stringResource(id = R.string.TimeoutDialog_Title)}",
                    screenCat1 = stringResource(id = R.string.TrackingManager_GenericDialogCat1),
                    screenCat2 = stringResource(id = R.string.TrackingManager_GenericDialogCat2),
                ),
        )

    // The top bar title is always the inbox title, even while one of the dialogs or the consent
    // screen fills the content area.
    TopBarView(
        title = stringResource(id = R.string.InboxViewModel_ToolbarTitle),
        backButtonAction = topBarBackButtonAction,
    ) {
        Box(
            modifier =
            Modifier
                .fillMaxSize()
                .background(color = MeineBigTheme.colors.backgroundFlat_background),
            contentAlignment = Alignment.TopStart,
        ) {
            // Keeps the shared loading indicator in step with the inbox state every time this
            // content recomposes.
            loading.value = uiState.isLoading
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The if-chain fixes a priority so that only one view appears: timeout, backend
                // error, opt-in consent, download failure, active inbox, then deactivated inbox.
                // For example, when isLoadingTimeout and showDownloadFailedDialog are both true,
                // only the timeout dialog is shown.
                if (uiState.isLoadingTimeout) {
                    CustomDialog(
                        data = loadingTimeoutDialogData,
                        onLifecycleEvent = customDialogViewModel::handleLifecycleEvent,
                    )
                } else if (uiState.showBackendRequestErrorDialog) {
                    CustomDialog(
                        data = backendRequestErrorDialogData,
                        onLifecycleEvent = customDialogViewModel::handleLifecycleEvent,
                    )
                } else if (uiState.showOptInDialog) {
                    // The consent screen reports the user's choice through
                    // updateViewAfterOptionInitialization; backAction, which is navigateUp, is its
                    // way out.
                    InboxConsentScreen(
                        updateViewAfterOptionInitialization,
                        backAction,
                        navigateToContactForm = navigateToContactForm,
                    )
                } else if (uiState.showDownloadFailedDialog) {
                    CustomDialog(
                        data = downloadFailedDialogData,
                        onLifecycleEvent = customDialogViewModel::handleLifecycleEvent,
                    )
                } else if (uiState.isInboxViewActive) {
                    // inboxCount, not the size of the card list, decides between the empty and the
                    // list layout.
                    if (uiState.inboxCount == 0) {
                        // The screen-view label sent to tracking depends on the branch: "Inbox -
                        // Empty", "Inbox - Overview" or "Inbox - Deactivated".
                        trackScreenView("Inbox - Empty")
                        EmptyView(isInLandscapeMode = isLandscape)
                    } else {
                        trackScreenView("Inbox - Overview")
                        NotEmptyView(
                            items = cellCardData.toMutableList(),
                            state = paginationState,
                            nextPage = nextPage,
                            previousPage = previousPage,
                            initItems = initItems,
                            showInboxActive = true,
                        )
                    }
                } else {
                    // Deactivated inbox: messages are still shown when present, but a button
                    // offering activation is added.
                    trackScreenView("Inbox - Deactivated")
                    // Shows the loading indicator first, then navigates to the inbox settings, so
                    // the indicator is already up when the settings screen starts.
                    val onButtonClick = remember(showLoading, navigateTo) {
                        {
                            showLoading()
                            navigateTo(NavigationInbox.InboxSetting)
                        }
                    }
                    // With zero messages the deactivated EmptyView is used, and passing false
                    // makes it show the settings button. Otherwise the list gets the same action
                    // as a header button.
                    if (uiState.inboxCount == 0) {
                        EmptyView(isLandscape, onButtonClick, false)
                    } else {
                        NotEmptyView(
                            items = cellCardData.toMutableList(),
                            state = paginationState,
                            nextPage = nextPage,
                            previousPage = previousPage,
                            initItems = initItems,
                            navigationAction = onButtonClick,
                            showInboxActive = false,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Paged message list. A header with the activation prompt is placed before the items only when
 * showInboxActive is false, and a bottom spacer of the regular content padding follows the list.
 */
@Composable
private fun NotEmptyView(
    items: List<InboxCardData>,
    state: PaginationState,
    nextPage: () -> Unit,
    previousPage: () -> Unit,
    // ktlint-disable-next-line max-line-length
    initItems: (List<Any>, Int) -> Unit,
    navigationAction: () -> Unit = {},
    showInboxActive: Boolean,
) {
    // The paginated component receives the full card list together with the page callbacks from
    // PaginationViewModel; which cards are on screen is governed by the given paginationState.
    PaginationScreen(
        paginationData =
            PaginationData(
                contentBeforeItems = {
                    if (!showInboxActive) {
                        ContentBeforeItems(navigationAction)
                    }
                },
                itemContent = { InboxCardItem(it) },
                items = items,
            ),
        paginationState = state,
        nextPage = nextPage,
        previousPage = previousPage,
        initItems = initItems,
    )
    // Keeps the regular content padding below the paged list.
    Spacer(modifier = Modifier.height(AppDimensions.regularContentPadding))
}

/**
 * Header for a deactivated inbox that has messages: an info icon with the disabled-inbox title, an
 * explanatory text, the button that runs navigationAction, and a start-aligned note about the old
 * inbox.
 */
@Composable
private fun ContentBeforeItems(navigationAction: () -> Unit = {}) {
    Column(
        modifier = Modifier.padding(AppDimensions.regularContentPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it and read the title next to it.
            Icon(
                painter = painterResource(id = R.drawable.big_blue_info_kreis),
                contentDescription = null,
                modifier =
                    Modifier.semantics {
                        testTag = handleUniqueTestId("$SCREEN_TEST_ID-BigInfoBlue-icon")
                    },
                tint = MeineBigTheme.colors.card.primary_content,
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = stringResource(id = R.string.InboxViewModel_DisabledInboxTitle),
                modifier =
                    Modifier.semantics {
                        testTag = handleUniqueTestId("$SCREEN_TEST_ID-DisabledInbox-title")
                    },
                color = MeineBigTheme.colors.card.primary_headline,
                fontSize = 20.sp,
                lineHeight = 24.sp,
                textAlign = TextAlign.Start,
                style = hindMedium.titleMedium,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.InboxViewModel_InactiveText),
            modifier =
                Modifier.semantics {
                    testTag = handleUniqueTestId("$SCREEN_TEST_ID-Inactive-text")
                },
            color = MeineBigTheme.colors.card.primary_text,
            fontSize = 15.sp,
            lineHeight = 24.sp,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Visible,
            style = bigTextRegular.titleMedium,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The wrapper is remembered per navigationAction, so ButtonPrimary keeps the same click
        // lambda until the action changes.
        val onButtonClick = remember(navigationAction) {
            {
                navigationAction.invoke()
            }
        }
        ButtonPrimary(
            onClick = onButtonClick,
            resourceId = R.string.InboxViewModel_NextButtonText,
        )
        Spacer(modifier = Modifier.height(32.dp))
        // This is the only child aligned to the start edge; the column centers its other children
        // horizontally.
        Text(
            text = stringResource(id = R.string.InboxViewModel_InactiveOldInboxText),
            modifier =
                Modifier
                    .align(Alignment.Start)
                    .semantics {
                        testTag = handleUniqueTestId("$SCREEN_TEST_ID-InactiveOldInbox-text")
                    },
            color = MeineBigTheme.colors.card.primary_headline,
            fontSize = 16.sp,
            lineHeight = (AppDimensions.regularLineHeight),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Visible,
        )
    }
}

/**
 * Composable function representing the empty view for the inbox screen.
 *
 * @param isInLandscapeMode Indicates if the screen is in landscape mode.
 * @param navigationAction Action to navigate to the next screen.
 * @param isInboxActive Indicates if the inbox is active.
 */
@Composable
private fun EmptyView(
    isInLandscapeMode: Boolean,
    navigationAction: () -> Unit = {},
    isInboxActive: Boolean = true,
) {
    // Starts with the active-inbox assets. These are vars so the inactive case below can replace
    // them all before anything is drawn.
    var backgroundImageIcon = painterResource(id = R.drawable.big_postfach_leer)
    var titleText = stringResource(id = R.string.InboxViewModel_EmptyInboxTitle)
    var infoText = stringResource(id = R.string.InboxViewModel_EmptyInboxText)
    var emptyViewTextContentDescription =
        stringResource(id = R.string.InboxViewModel_EmptyInboxText)
    var emptyViewTextAlign = TextAlign.Center

    // Inactive inbox swaps the illustration, the title, the body text and its spoken description,
    // and switches the body alignment from Center to Start. The title stays centered in both
    // cases.
    if (!isInboxActive) {
        backgroundImageIcon =
            painterResource(id = R.drawable.big_deaktiviert_postfach_leer)
        titleText = stringResource(id = R.string.InboxViewModel_DisabledInboxTitle)
        infoText = stringResource(id = R.string.InboxViewModel_DisabledInboxText)
        emptyViewTextContentDescription =
            stringResource(id = R.string.InboxViewModel_DisabledInboxTextContentDescription)
        emptyViewTextAlign = TextAlign.Start
    }

    // The column scrolls vertically, so the text and the optional button stay reachable on short
    // screens.
    ScrollIndicator {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(AppDimensions.regularContentPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // In landscape the illustration is replaced by a 16 dp spacer, leaving the vertical
            // space to the text; portrait shows the full-width image tinted with the theme logo
            // color.
            if (isInLandscapeMode) {
                Spacer(modifier = Modifier.height(16.dp))
            } else {
                Image(
                    painter = backgroundImageIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics {
                            testTag = handleUniqueTestId("$SCREEN_TEST_ID-BackgroundFlat-logo")
                        },
                    colorFilter = ColorFilter.tint(
                        color = MeineBigTheme.colors.backgroundFlat_logo,
                    ),
                )
            }
            Text(
                text = titleText,
                modifier =
                    Modifier
                        .padding(16.dp)
                        .semantics {
                            testTag = handleUniqueTestId("$SCREEN_TEST_ID-EmptyView-title")
                        },
                color = MeineBigTheme.colors.card.primary_headline,
                textAlign = TextAlign.Center,
                style = hindMedium.titleMedium,
            )
            // The body text gets an explicit content description. When the inbox is active this is
            // the same string as the visible text; when inactive it is a separate description
            // resource, so screen readers can announce different wording than is displayed.
            Text(
                text = infoText,
                modifier =
                    Modifier
                        .padding(16.dp)
                        .semantics(mergeDescendants = false) {
                            testTag = handleUniqueTestId("$SCREEN_TEST_ID-EmptyView-text")
                            contentDescription = emptyViewTextContentDescription
                        },
                color = MeineBigTheme.colors.card.primary_text,
                textAlign = emptyViewTextAlign,
                style = bigTextRegular.titleMedium,
            )
            // Only the deactivated empty view offers the button. In the active case
            // navigationAction keeps its empty default and is never used.
            if (!isInboxActive) {
                val onButtonClick = remember(navigationAction) {
                    {
                        navigationAction.invoke()
                    }
                }
                ButtonPrimary(
                    onClick = onButtonClick,
                    resourceId = R.string.InboxViewModel_NextButtonText,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Design-time preview showing the active, portrait empty inbox inside the navigation bar scaffold
 * with the inbox route selected.
 */
@DefaultPreviews
@Composable
private fun InboxScreenPreview() {
    NavBarPreview(
        currentRoute = NavigationInbox.Inbox,
        navBarItems = AvailableNavBarItems.navBarItems,
    ) {
        // Uses the defaults for navigationAction and isInboxActive, so the preview shows the
        // active empty state with no button.
        EmptyView(isInLandscapeMode = false)
    }
}
