/*
 * Shows a three-page onboarding pager for the feature, or a timeout dialog in its place while the
 * view model reports a connection problem. The Hilt-backed entry point hands view-model methods as
 * lambdas to a stateless UI function, which the preview also calls with no-op lambdas. Each page
 * reports its own number to trackScreenView when it appears. The dialog's buttons either call
 * determineCatalogId again or navigate up, and its lifecycle events go to the dialog view model.
 */
package com.selrorel.bigtionaer.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.selrorel.bigtionaer.viewModels.BigtionaerOnboardingViewModel
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationBigtionaer
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.dialogs.CustomDialog
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.components.dialogs.viewmodel.CustomDialogViewModel
import com.selrorel.common.ui.components.text.EnumerationType
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.ui.components.OnboardingPager
import com.selrorel.ui.components.PageData

/**
 * Page numbers sent to trackScreenView, so each pager page logs a separate screen view.
 */
private const val PAGE_NUMBER_1 = 1
private const val PAGE_NUMBER_2 = 2
private const val PAGE_NUMBER_3 = 3
/**
 * Used as the pager's test id and as the prefix of the dialog tag, giving
 * "BigtionaerOnboardingScreen-LoadConnectionProblem".
 */
private const val SCREEN_TEST_ID = "BigtionaerOnboardingScreen"

@Composable
fun BigtionaerOnboardingScreen(
    viewModel: BigtionaerOnboardingViewModel = hiltViewModel(),
    customDialogViewModel: CustomDialogViewModel = hiltViewModel(),
) {
    // Keyed on the dialog view model, so the same function reference is reused across
    // recompositions until that instance changes.
    val onLifecycleEvent = remember(customDialogViewModel) {
        customDialogViewModel::handleLifecycleEvent
    }

    // Reads the current flag; the UI below picks between dialog and pager from it.
    val connectionProblemState = viewModel.connectionProblemState.value

    // closeOnboarding is what the pager calls once the user finishes onboarding.
    BigtionaerOnboardingScreenUi(navigateForward = viewModel::closeOnboarding,
        onPage1Appears = {
            viewModel.trackScreenView(PAGE_NUMBER_1)
        },
        onPage2Appears = {
            viewModel.trackScreenView(PAGE_NUMBER_2)
        },
        onPage3Appears = {
            viewModel.trackScreenView(PAGE_NUMBER_3)
        },
        determineCatalogId = viewModel::determineCatalogId,
        navigateUp = {
            viewModel.navigateUp()
        },
        connectionProblemState = connectionProblemState,
        onLifecycleEvent = onLifecycleEvent)
}

/**
 * Holds no state of its own, so previews can pass no-op lambdas; onLifecycleEvent defaults to null
 * when no dialog view model is wired in.
 */
@Composable
fun BigtionaerOnboardingScreenUi(
    navigateForward: () -> Unit,
    onPage1Appears: () -> Unit,
    onPage2Appears: () -> Unit,
    onPage3Appears: () -> Unit,
    determineCatalogId: () -> Unit,
    navigateUp: () -> Unit,
    connectionProblemState: Boolean,
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)? = null,
) {
    // List order sets page order; page 2 renders its text as a numbered list and page 3 as
    // bullets, while page 1 keeps PageData's default enumeration.
    val pages = listOf(
        PageData(
            stringResource(R.string.BigtionaerOnboarding1ViewModel_Title),
            R.drawable.big_bigtionaer_onboarding1,
            stringResource(R.string.BigtionaerOnboarding1ViewModel_Text),
            stringResource(R.string.BigtionaerOnboarding1ViewModel_TitleContentDescription),
            stringResource(R.string.BigtionaerOnboarding1ViewModel_TextContentDescription),
            onPage1Appears
        ),
        PageData(
            stringResource(R.string.BigtionaerOnboarding2ViewModel_Title),
            R.drawable.big_bigtionaer_onboarding2,
            stringResource(R.string.BigtionaerOnboarding2ViewModel_Text),
            stringResource(R.string.BigtionaerOnboarding2ViewModel_TitleContentDescription),
            stringResource(R.string.BigtionaerOnboarding2ViewModel_TextContentDescription),
            onPage2Appears,
            EnumerationType.NUMBER
        ),
        PageData(
            stringResource(R.string.BigtionaerOnboarding3ViewModel_Title),
            R.drawable.big_bigtionaer_onboarding3,
            stringResource(R.string.BigtionaerOnboarding3ViewModel_Text),
            stringResource(R.string.BigtionaerOnboarding3ViewModel_TitleContentDescription),
            stringResource(R.string.BigtionaerOnboarding3ViewModel_TextContentDescription),
            onPage3Appears,
            EnumerationType.BULLET
        ),
    )
    // Only one branch is composed, so the pager is not shown at all while the connection problem
    // flag is true.
    if (connectionProblemState) {
        // Tracking data marks the dialog as a native pop-up named "Error - " followed by the
        // timeout title string.
        CustomDialog(
            data = DialogData(
                title = stringResource(R.string.TimeoutDialog_Title),
                text = stringResource(R.string.TimeoutDialog_Text),
                primaryButtonText = stringResource(R.string.TimeoutDialog_PrimaryButton),
                primaryButtonAction = determineCatalogId,
                secondaryButtonText = stringResource(R.string.TimeoutDialog_SecondaryButton),
                secondaryButtonAction = navigateUp,
                testTag = "$SCREEN_TEST_ID-LoadConnectionProblem",
                trackingData = TrackingHelper.createScreenViewEvent(
                    viewSource = "native",
                    viewType = "pop-up",
                    screenName = "Error - ${stringResource(
                        R.string.WebFormViewModel_TimeoutTitle
                    )}",
                    screenCat1 = stringResource(R.string.TrackingManager_GenericDialogCat1),
                    screenCat2 = stringResource(R.string.TrackingManager_GenericDialogCat2),
                )
            ),
            onLifecycleEvent = onLifecycleEvent
        )
    } else {
        // Receives the current Android context from LocalContext alongside the page list.
        OnboardingPager(
            pages,
            screenTestId = SCREEN_TEST_ID,
            context = LocalContext.current,
            closeOnboarding = navigateForward,
        )
    }
}

/** #VISUALTEST **/
@DefaultPreviews
@Composable
private fun BigtionaerOnboarding1ViewPreview() {
    // Wraps the screen in the nav bar with the onboarding route marked as current.
    NavBarPreview(
        currentRoute = NavigationBigtionaer.BigtionaerOnboarding,
        navBarItems = AvailableNavBarItems.navBarItems
    ) {
        // connectionProblemState is false so the preview renders the pager rather than the timeout
        // dialog.
        BigtionaerOnboardingScreenUi(
            navigateForward = {},
            onPage1Appears = {},
            onPage2Appears = {},
            onPage3Appears = {},
            determineCatalogId = {},
            navigateUp = {},
            connectionProblemState = false
        )
    }
}
