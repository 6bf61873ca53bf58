/*
 * Shows a screen listing booked and open measures for one catalog, with buttons that lead to web
 * forms. BigtionaerMeasureScreen gets its view models through Hilt and starts loading for the
 * catalog id. It waits until the view model has set the onboarding flag, then wraps each
 * view-model call in a remembered lambda. These lambdas go to the stateless
 * BigtionearMeasureScreenUi, which the preview also drives with no-op lambdas. That composable
 * either shows Content at once or slides it in, depending on the onboarding flag. Content builds
 * the dialogs and action buttons and delegates each measure list to MeasureItemsScreen.
 */
package com.selrorel.bigtionaer.views

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selrorel.bigtionaer.viewModels.BigtionaerMeasuresViewModel
import com.selrorel.bigtionaer.viewModels.BigtionaerMeasuresViewState
import com.selrorel.common.core.DateTimeUtil
import com.selrorel.common.core.util.constants.ServiceKey
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.common.networking.model.bigtionaer.Measure
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.buttons.ButtonSecondary
import com.selrorel.common.ui.components.buttons.BlueInfoButton
import com.selrorel.common.ui.components.dialogs.CustomDialog
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.components.dialogs.viewmodel.CustomDialogViewModel
import com.selrorel.common.ui.components.indicators.ScrollIndicator
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.theme.hindMedium
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.handleUniqueTestId
import com.selrorel.common.ui.util.ViewModelLifecycle
import java.time.format.DateTimeFormatter

/**
 * Length in milliseconds of the exit slide of the placeholder spacer; the matching enter slide of
 * the content uses a separate literal of 800.
 */
private const val ANIMATION_DURATION = 500

/**
 * Prefix for every test tag on this screen; each tag appends a suffix and passes the result
 * through handleUniqueTestId.
 */
private const val SCREEN_TEST_ID = "BigtionaerMeasureScreen"

/**
 * Connects the view models to the stateless UI. Each callback is remembered against the objects it
 * captures, so recompositions hand the UI the same lambda instance until one of those objects
 * changes.
 */
@Composable
fun BigtionaerMeasureScreen(
    catalogId: String,
    viewModel: BigtionaerMeasuresViewModel = hiltViewModel<BigtionaerMeasuresViewModel>(),
    customDialogViewModel: CustomDialogViewModel = hiltViewModel<CustomDialogViewModel>(),
) {
    val context = LocalContext.current
    // Keyed on catalogId, so both calls run once for each distinct id rather than on every
    // recomposition; loadMeasures is called before setBigtionaerOnboardingDone.
    LaunchedEffect(catalogId) {
        viewModel.loadMeasures(catalogId)
        viewModel.setBigtionaerOnboardingDone()
    }

    val state = viewModel.uiState

    // Until the view model has set this flag, the early return composes nothing at all, not even
    // the top bar. The effect above is already launched at that point because it comes before the
    // return.
    val isBigtionaerOnboardingDone = state.isBigtionaerOnboardingDone ?: return

    val observer = viewModel.lifecycleObserver
    val topBarBackButtonAction = remember(viewModel) { { viewModel.topBarBackButtonAction() } }
    // Keyed on context as well because showVerificationSheet receives it; a new context yields a
    // new lambda instead of one that holds the old context.
    val downloadMeasureSheet = remember(viewModel, context) { { viewModel.showVerificationSheet(context) } }
    // Turns the ServiceKey into its keyValue here, so the UI layer only deals in ServiceKey values
    // and the view model only in the key value.
    val navigateToWebForm = remember(viewModel) { { serviceKey: ServiceKey -> viewModel.navigateToWebForm(serviceKey.keyValue) } }
    // Keyed on state because the lambda copies the captured snapshot. Without that key it would
    // keep an old snapshot and, when called, write back stale values for every other field.
    val doNotShowDownloadFailedDialog = remember(viewModel, state) {
        {
            // Replaces the whole uiState with a copy that only clears the dialog flag; all other
            // fields come from the state captured when this lambda was remembered.
            viewModel.uiState = state.copy(showDownloadFailedDialog = false)
        }
    }
    val backNavigationAction = remember(viewModel) { { viewModel.backNavigationAction() } }
    val invalidateBigtionaerCache = remember(viewModel) { { viewModel.invalidateBigtionaerCache() } }

    // The dialog lifecycle callback is a method reference on customDialogViewModel, remembered so
    // it stays the same instance across recompositions.
    BigtionearMeasureScreenUi(
        uiState = state,
        lifecycleObserver = observer,
        topBarBackButtonAction = topBarBackButtonAction,
        downloadMeasureSheet = downloadMeasureSheet,
        navigateToWebForm = navigateToWebForm,
        doNotShowDownloadFailedDialog = doNotShowDownloadFailedDialog,
        isBigtionaerOnboardingDone = isBigtionaerOnboardingDone,
        backNavigationAction = backNavigationAction,
        invalidateBigtionaerCache = invalidateBigtionaerCache,
        onLifecycleEvent = remember(customDialogViewModel) { customDialogViewModel::handleLifecycleEvent },
    )
}

/**
 * Holds no data of its own except an animation flag; every action comes in as a lambda, which is
 * what lets the preview render it without view models.
 */
@Composable
private fun BigtionearMeasureScreenUi(
    uiState: BigtionaerMeasuresViewState,
    lifecycleObserver: LifecycleEventObserver,
    topBarBackButtonAction: () -> Unit,
    downloadMeasureSheet: () -> Unit,
    navigateToWebForm: (ServiceKey) -> Unit,
    doNotShowDownloadFailedDialog: () -> Unit,
    isBigtionaerOnboardingDone: Boolean,
    backNavigationAction: () -> Unit,
    invalidateBigtionaerCache: () -> Unit,
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)? = null,
) {
    // Attaches the view model's observer to the current lifecycle owner, so the view model
    // receives the lifecycle events of this screen.
    ViewModelLifecycle(lifecycleOwner = LocalLifecycleOwner.current, lifecycleObserver = lifecycleObserver)
    // Despite its name, this local flag only drives the slide-in animation and is separate from
    // uiState.showDownloadFailedDialog. It starts false, and the effect below sets it to true
    // after the first composition.
    var showDownloadFailedDialog by remember { mutableStateOf(false) }
    // The system back gesture goes to backNavigationAction, while the top bar arrow uses
    // topBarBackButtonAction, so the two back paths can differ.
    val onBack = remember(backNavigationAction) { { backNavigationAction() } }
    BackHandler(onBack = onBack)


    TopBarView(
        title = stringResource(id = com.selrorel.common.ui.R.string.BigtionaerMeasuresViewModel_ToolbarTitle),
        backButtonAction = topBarBackButtonAction,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MeineBigTheme.colors.backgroundFlat_background),
            contentAlignment = Alignment.TopStart,
        ) {
            // When onboarding is already done, the content appears without animation; otherwise
            // the branch below animates it in.
            if (isBigtionaerOnboardingDone) {
                Content(
                    uiState = uiState,
                    downloadMeasureSheet = downloadMeasureSheet,
                    navigateToWebForm = navigateToWebForm,
                    doNotShowDownloadFailedDialog = doNotShowDownloadFailedDialog,
                    invalidateBigtionaerCache = invalidateBigtionaerCache,
                    onLifecycleEvent = onLifecycleEvent
                )

            } else {
                // Content enters from the right edge (initial offset equals the full width) with a
                // linear 800 ms slide once the local flag turns true. Because the flag starts
                // false, the first frame shows no content.
                AnimatedVisibility(
                    visible = showDownloadFailedDialog,
                    enter = slideInHorizontally(
                        animationSpec = tween(800, easing = LinearEasing),
                        initialOffsetX = { fullWidth -> fullWidth },
                    ),
                ) {
                    Content(
                        uiState = uiState,
                        downloadMeasureSheet = downloadMeasureSheet,
                        navigateToWebForm = navigateToWebForm,
                        doNotShowDownloadFailedDialog = doNotShowDownloadFailedDialog,
                        invalidateBigtionaerCache = invalidateBigtionaerCache,
                        onLifecycleEvent = onLifecycleEvent
                    )
                }

                // An empty spacer stays visible while the flag is false and slides out to the left
                // over ANIMATION_DURATION when the flag flips. This runs at the same time as the
                // content sliding in.
                AnimatedVisibility(
                    visible = !showDownloadFailedDialog,
                    exit = slideOutHorizontally(
                        animationSpec = tween(ANIMATION_DURATION, easing = LinearEasing),
                        targetOffsetX = { fullWidth -> -fullWidth },
                    ),
                ) {
                    Spacer(modifier = Modifier)
                }
                // The Unit key makes this run once when the branch enters composition; flipping
                // the flag starts both animations above.
                LaunchedEffect(key1 = Unit) {
                    showDownloadFailedDialog = true
                }
            }
        }
    }

}


/**
 * Builds the scrolling body: the optional error dialog, the download button, the booked and open
 * sections, and the prevention row and button.
 */
@Composable
private fun Content(
    uiState: BigtionaerMeasuresViewState,
    downloadMeasureSheet: () -> Unit,
    navigateToWebForm: (ServiceKey) -> Unit,
    doNotShowDownloadFailedDialog: () -> Unit,
    invalidateBigtionaerCache: () -> Unit,
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)? = null,
) {
    val configuration = LocalConfiguration.current
    // Orientation only changes the layout of the prevention row further down.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    // Rebuilt on every recomposition; its button action is remembered against
    // doNotShowDownloadFailedDialog, which the entry screen replaces whenever the state changes.
    val dialogData = DialogData(
        title = stringResource(id = com.selrorel.common.ui.R.string.BigtionaerMeasuresViewModel_DownloadErrorDialogTitle),
        text = stringResource(id = com.selrorel.common.ui.R.string.BigtionaerMeasuresViewModel_DownloadErrorDialogText),
        primaryButtonText = stringResource(id = com.selrorel.common.ui.R.string.BigtionaerMeasuresViewModel_DownloadErrorDialogButton),
        primaryButtonAction = remember(doNotShowDownloadFailedDialog) { { doNotShowDownloadFailedDialog() } },
    )

    // Content of the info pop-up opened by BlueInfoButton; it carries a screen-view tracking event
    // for that pop-up, with the German category labels written as escaped string literals.
    val infoData = DialogData(
        title = stringResource(id = com.selrorel.common.ui.R.string.BigtionaerMeasuresViewModel_InfoDialogTitle),
        text = stringResource(id = com.selrorel.common.ui.R.string.BigtionaerMeasuresViewModel_InfoDialogText),
        primaryButtonText = stringResource(id = com.selrorel.common.ui.R.string.BigtionaerMeasuresViewModel_InfoDialogButton),
        trackingData = TrackingHelper.createScreenViewEvent(
            viewSource = "native",
            viewType = "pop-up",
            screenName = "BIGtion\u00e4r - prevention details",
            screenCat1 = "BIGtion\u00e4r",
            screenCat2 = "Nachweise"
        )
    )

    // Visibility comes from the view-model state, not the local animation flag; the dialog's
    // button calls doNotShowDownloadFailedDialog, which clears this field and removes the dialog.
    if (uiState.showDownloadFailedDialog) {
        CustomDialog(
            data = dialogData,
            onLifecycleEvent = onLifecycleEvent,
        )
    }

    ScrollIndicator {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = AppDimensions.regularContentPadding,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Top gap is twice the regular content padding, the same spacing used before each
            // primary button.
            Spacer(modifier = Modifier.height(AppDimensions.regularContentPadding.times(2f)))

            ButtonSecondary(
                resourceId = com.selrorel.common.ui.R.string.BigtionaerMeasuresViewModel_DownloadMeasureSheetButton,
                onClick = remember(downloadMeasureSheet) { { downloadMeasureSheet() } },
            )

            Spacer(modifier = Modifier.height(5.dp))

            // Booked Measures
            if (uiState.bookedMeasures.isNotEmpty()) {
                // Section header for booked measures; the header and list are skipped entirely
                // when the list is empty.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 28.dp, bottom = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        modifier = Modifier.semantics {
                            testTag = handleUniqueTestId("$SCREEN_TEST_ID-Booked-Measures-Text")
                        },
                        text = stringResource(id = com.selrorel.common.ui.R.string.BigtionaerMeasuresViewModel_BookedMeasuresTitle),
                        fontSize = 20.sp,
                        lineHeight = 24.sp,
                        style = hindMedium.labelMedium,
                        color = MeineBigTheme.colors.card.primary_content,
                    )
                }

                // Booked items may also show a report date; see MeasureItemsScreen.
                MeasureItemsScreen(items = uiState.bookedMeasures)
            }

            // Open Measures
            if (uiState.openMeasures.isNotEmpty()) {
                // Header for open measures; as with booked ones, it appears only when the list is
                // non-empty, and the submit button below depends on this same check.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 28.dp, bottom = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        modifier = Modifier.semantics {
                            testTag = handleUniqueTestId("$SCREEN_TEST_ID-Open-Measures-Text")
                        },
                        text = stringResource(id = com.selrorel.common.ui.R.string.BigtionaerMeasuresViewModel_OpenMeasuresTitle),
                        fontSize = 20.sp,
                        lineHeight = 24.sp,
                        style = hindMedium.labelMedium,
                        color = MeineBigTheme.colors.card.primary_content,
                    )
                }

                // The open list is followed by its own submit button.
                MeasureItemsScreen(items = uiState.openMeasures)

                Spacer(modifier = Modifier.height(AppDimensions.regularContentPadding.times(2f)))

                // Submit Measure Button
                ButtonPrimary(
                    resourceId = com.selrorel.common.ui.R.string.BigtionaerMeasuresViewModel_SubmitMeasureButton,
                    onClick = remember(invalidateBigtionaerCache, navigateToWebForm) { {
                        // The cache is invalidated first, then navigation to the MeasureBooking
                        // web form follows; both happen in this order on a single click.
                        invalidateBigtionaerCache()
                        navigateToWebForm(ServiceKey.MeasureBooking)
                    } },
                )
            }

            // Submit Prevention
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 56.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // In portrait, the text is the only weighted child of the row, so it takes all
                // width left after the info button is measured. Any positive value here gives the
                // same result.
                val weight = 0.1f
                // Declared as var because landscape replaces it: 5 dp in portrait, 0 dp in
                // landscape.
                var infoIconSpacing = 5.dp
                // Portrait modifier: tagged, weighted and with no top padding.
                var preventionTextModifier = Modifier
                    .semantics {
                        testTag = handleUniqueTestId("$SCREEN_TEST_ID-Prevention-Text")
                    }
                    .weight(weight)
                    .padding(top = 0.dp)
                // In landscape the text keeps its own width and the info button is not offset
                if (isLandscape) {
                    infoIconSpacing = 0.dp
                    // The landscape chain replaces the portrait one instead of extending it, so
                    // the test tag is repeated here. Without it the text would lose its tag in
                    // landscape.
                    preventionTextModifier = Modifier
                        .semantics {
                            testTag = handleUniqueTestId("$SCREEN_TEST_ID-Prevention-Text")
                        }
                        .padding(top = 7.dp)
                }
                Text(
                    modifier = preventionTextModifier,
                    text = stringResource(id = com.selrorel.common.ui.R.string.BigtionaerMeasuresViewModel_SubmitPreventionCourseText),
                    fontSize = 20.sp,
                    lineHeight = 24.sp,
                    style = hindMedium.labelMedium,
                    color = MeineBigTheme.colors.card.primary_content,
                )

                // Top padding follows infoIconSpacing. In portrait the button sits 5 dp lower; in
                // landscape it has no offset while the text gets 7 dp instead.
                BlueInfoButton(
                    modifier = Modifier.padding(top = infoIconSpacing),
                    infoDialogData = infoData,
                    testTag = "$SCREEN_TEST_ID-Info-Button",
                    onLifecycleEvent = onLifecycleEvent,
                )
            }

            Spacer(modifier = Modifier.height(AppDimensions.regularContentPadding.times(2f)))

            // Submit Prevention Course Button
            ButtonPrimary(
                resourceId = com.selrorel.common.ui.R.string.BigtionaerMeasuresViewModel_SubmitPreventionCourseButton,
                onClick = remember(invalidateBigtionaerCache, navigateToWebForm) {{
                    // Same order as the measure submit button, invalidate the cache and then
                    // navigate, but to the Praevention form; this button is shown regardless of
                    // whether either list has items.
                    invalidateBigtionaerCache()
                    navigateToWebForm(ServiceKey.Praevention)
                }},
            )

            // Padding on an empty Spacer becomes its size, so this adds 20 dp of space at the end
            // of the scroll content.
            Spacer(modifier = Modifier.padding(bottom = 20.dp))
        }
    }
}

/**
 * Each measure becomes an amount row, which booked measures extend with a date, followed by a name
 * row. Dividers separate consecutive items.
 */
@Composable
private fun MeasureItemsScreen(
    items: List<Measure>,
) {
    // Created on each composition; renders day, month and four-digit year separated by dots.
    val df: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty list composes only the empty Column.
        items.forEachIndexed { index, measure ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimensions.regularContentPadding)
                    .padding(top = 10.dp)
                ,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Weighted 1f, as is the date text, so the two split the row equally when a date
                // is shown; without a date the amount fills the whole row.
                Text(
                    modifier = Modifier
                        .semantics {
                            testTag = handleUniqueTestId(handleUniqueTestId("$SCREEN_TEST_ID-Amount-Text"))
                            // Screen readers get the word "Euro" instead of the symbol: an amount
                            // of 50 is shown as "50€" and announced as "50 Euro".
                            contentDescription = "${measure.amount} Euro"
                        }
                        .weight(1f),
                    text = "${measure.amount}€",
                    fontSize = 20.sp,
                    style = hindMedium.labelMedium,
                    color = MeineBigTheme.colors.card.primary_content,
                )

                // Copying the property to a local val lets the compiler smart-cast it to non-null
                // for the parse call below.
                val dateReported = measure.dateReported
                // A date is shown only for booked measures that have a report date; open measures,
                // or booked ones without a date, show the amount alone.
                if (measure.isBooked && dateReported != null) {
                    Text(
                        modifier = Modifier
                            .semantics {
                                testTag = handleUniqueTestId(handleUniqueTestId("$SCREEN_TEST_ID-Date-Text"))
                            }
                            .weight(1f)
                            .padding(top = 4.dp),
                        text = DateTimeUtil.parseUTCStringToddMMyyyy(dateReported).format(df),
                        fontSize = 15.sp,
                        style = bigTextRegular.titleMedium,
                        color = MeineBigTheme.colors.card.primary_text,
                        textAlign = TextAlign.End
                    )
                }
            }

            // Second row of each item: the measure name under the amount, using the same
            // horizontal padding so both rows line up.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimensions.regularContentPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    modifier = Modifier.semantics {
                        testTag = handleUniqueTestId(handleUniqueTestId("$SCREEN_TEST_ID-Name-Text"))
                    },
                    text = measure.name,
                    fontSize = 16.sp,
                    style = bigTextRegular.titleMedium,
                    color = MeineBigTheme.colors.card.primary_text,
                )
            }

            // Dividers go only between items. With three items, indices 0 and 1 pass the check
            // (index < 2) and the last item gets none; a single item gets no divider at all.
            if (index < items.size.minus(1)) {
                HorizontalDivider(
                    modifier = Modifier.padding(top = 10.dp),
                    thickness = 1.dp,
                    color = MeineBigTheme.colors.card.primary_divider,
                )
            }
        }
    }
}

/**
 * Renders each state from the parameter provider with the onboarding flag set to true, so the
 * content appears at once. onLifecycleEvent is left at its null default.
 */
@DefaultPreviews
@Composable
private fun BigtionaerMeasureScreenPreview(
    @PreviewParameter(BigtionaerMeasuresPreviewParameterProvider::class) uiState: BigtionaerMeasuresViewState,
) {
    // Places the screen inside the navigation bar with the Bigtionaer module marked as current, so
    // the preview shows it as it appears in the app.
    NavBarPreview(
        currentRoute = NavigationModules.BigtionaerModule,
        navBarItems = AvailableNavBarItems.navBarItems
    ) {
        BigtionearMeasureScreenUi(
            uiState = uiState,
            lifecycleObserver = remember { LifecycleEventObserver { _, _ -> } },
            topBarBackButtonAction = remember { {} },
            downloadMeasureSheet = remember { {} },
            navigateToWebForm = remember { {} },
            doNotShowDownloadFailedDialog = remember { {} },
            backNavigationAction = remember { {} },
            invalidateBigtionaerCache = remember { {} },
            isBigtionaerOnboardingDone = true
        )
    }
}
