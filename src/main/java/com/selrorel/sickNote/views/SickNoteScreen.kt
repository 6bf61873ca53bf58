/*
 * Shows a user's sick notes for one of four selectable years, with a shared year filter above the
 * list. SickNoteScreen gets three Hilt view models and passes their state and method references to
 * the stateless SickNoteScreenUi. SickNoteScreenUi turns uiState.selectedYearSickNotes into
 * SickNoteCardData on every recomposition, pushes that list to the pagination view model through
 * updatePaginationItems, and then draws either an empty-state column or a paginated list. Both
 * branches put ContentBeforeItems on top, and its year cards report a year derived from
 * currentYear back through changeSelectedYearSickNotes. Tapping a card serializes its SickNote to
 * JSON and navigates to the details route, and a loading-timeout flag overlays a retry-or-leave
 * dialog.
 */
package com.selrorel.sickNote.views

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.common.navigation.routes.features.NavigationSickNote
import com.selrorel.common.networking.model.sickNote.SickNote
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.cards.RadioCardData
import com.selrorel.common.ui.components.cards.SickNoteCardData
import com.selrorel.common.ui.components.cards.YearFilterSelectionCard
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
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.theme.hindMedium
import com.selrorel.common.ui.util.ViewModelLifecycle
import com.selrorel.common.ui.util.handleUniqueTestId
import com.selrorel.sickNote.viewModels.SickNoteState
import com.selrorel.sickNote.viewModels.SickNoteViewModel
import com.google.gson.Gson
import java.time.format.DateTimeFormatter

/**
 * Prefix for every test tag on this screen, joined with a suffix, for example
 * "SickNoteScreen-SickNotesLoadProblem" for the timeout dialog.
 */
private const val SCREEN_TEST_ID = "SickNoteScreen"

/**
 * Default arguments come from hiltViewModel, so a caller can still pass its own instances for any
 * of the three view models.
 */
@Composable
fun SickNoteScreen(
    viewModel: SickNoteViewModel = hiltViewModel(),
    paginationViewModel: PaginationViewModel = hiltViewModel(),
    customDialogViewModel: CustomDialogViewModel = hiltViewModel(),
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Hands the view model's lifecycleObserver to ViewModelLifecycle together with the
    // composition's current lifecycle owner.
    ViewModelLifecycle(lifecycleOwner, viewModel.lifecycleObserver)

    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and the
    // delegate makes reads of paginationState trigger recomposition.
    val paginationState by paginationViewModel.uiState.collectAsStateWithLifecycle()

    // The details route receives the whole SickNote as a JSON string built by a new Gson instance
    // on each tap, so whatever reads that route must parse the same field layout.
    SickNoteScreenUi(
        uiState = viewModel.uiState,
        currentYear = viewModel.currentYear,
        changeSelectedYearSickNotes = viewModel::changeSelectedYearSickNotes,
        navigateTo = viewModel::navigateTo,
        navigateToSickNoteDetails = { sickNote ->
            val sickNoteText = Gson().toJson(sickNote)
            viewModel.navigateTo(NavigationSickNote.SickNoteDetails(sickNoteText))
        },
        topBarBackButtonAction = viewModel::topBarBackButtonAction,
        updatePaginationItems = paginationViewModel::updateItems,
        paginationState = paginationState,
        nextPage = paginationViewModel::nextPage,
        previousPage = paginationViewModel::previousPage,
        initItems = paginationViewModel::initItems,
        onLifecycleEvent = customDialogViewModel::handleLifecycleEvent,
    )
}

/**
 * Takes every action as a lambda and all data as plain values, so it can be composed without any
 * view model; onLifecycleEvent defaults to null and is only forwarded to the timeout dialog.
 */
@Composable
internal fun SickNoteScreenUi(
    uiState: SickNoteState,
    currentYear: Int,
    changeSelectedYearSickNotes: (year: Int) -> Unit,
    navigateTo: (NavigationTarget) -> Unit,
    navigateToSickNoteDetails: (SickNote) -> Unit,
    topBarBackButtonAction: () -> Unit,
    updatePaginationItems: (List<SickNoteCardData>) -> Unit,
    paginationState: PaginationState,
    nextPage: () -> Unit,
    previousPage: () -> Unit,
    initItems: (items: List<Any>, paginationDistanceFromEnd: Int) -> Unit,
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)? = null,
) {
    // A shared loading holder whose value is assigned inside the Box below from uiState.isLoading.
    val isLoading = LoadingIndicator.isLoading()

    // Rebuilt from scratch on every recomposition because it is not remembered; a null or empty
    // selectedYearSickNotes leaves it empty.
    val sickNoteList: MutableList<SickNoteCardData> = mutableListOf()
    // Formats a date such as year 2023, month 3, day 7 as "07.03.2023".
    val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    uiState.selectedYearSickNotes?.let { sickNotes ->
        sickNotes.forEach { sickNote ->
            val startDate = sickNote.diagnosisDate?.format(dateFormatter)
                ?: ""
            val endDate = sickNote.sickNoteEnd?.format(dateFormatter)
                ?: ""

            // The reason is the text of the first diagnosis, or an empty string when the list is
            // empty. isESickNote is true only for an exact, case-sensitive match of
            // notificationType with "eAU". The content-description fields get the raw date values,
            // not the formatted strings.
            SickNoteCardData(
                startDate = startDate,
                endDate = endDate,
                reason = sickNote.diagnosis.firstOrNull()?.diagnosisText.orEmpty(),
                isESickNote = sickNote.notificationType == "eAU",
                action = { navigateToSickNoteDetails(sickNote) },
                startDateContentDescription = sickNote.diagnosisDate,
                endDateContentDescription = sickNote.sickNoteEnd,
            ).let { cardData ->
                sickNoteList.add(cardData)
            }
        }
    }

    // Runs during composition, so the pagination view model is handed the freshly built list on
    // every recomposition, before PaginationScreen reads paginationState.
    updatePaginationItems(sickNoteList)

    TopBarView(
        title = stringResource(id = R.string.SickNoteViewModel_ToolbarTitle),
        backButtonAction = topBarBackButtonAction,
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(MeineBigTheme.colors.backgroundFlat_background),
            contentAlignment = Alignment.TopStart,
        ) {
            // Copies uiState.isLoading into the shared loading holder each time this Box content
            // recomposes.
            isLoading.value = uiState.isLoading
            // Generic Timeout Dialog
            if (uiState.isLoadingTimeout) {
                // The primary button navigates to the sick-note route again and the secondary one
                // to the dashboard module. The tracking screen name is the dialog title prefixed
                // with "Error - ".
                CustomDialog(
                    data =
                        DialogData(
                            title = stringResource(R.string.TimeoutDialog_Title),
                            text = stringResource(R.string.TimeoutDialog_Text),
                            primaryButtonText = stringResource(R.string.TimeoutDialog_PrimaryButton),
                            primaryButtonAction = { navigateTo(NavigationSickNote.SickNote) },
                            secondaryButtonText = stringResource(R.string.TimeoutDialog_SecondaryButton),
                            secondaryButtonAction = {
                                navigateTo(NavigationModules.DashboardModule)
                            },
                            trackingData =
                                TrackingHelper.createScreenViewEvent(
                                    viewSource = "native",
                                    viewType = "pop-up",
                                    screenName = "Error - ${stringResource(R.string.TimeoutDialog_Title)}",
                                    screenCat1 = stringResource(R.string.TrackingManager_GenericDialogCat1),
                                    screenCat2 = stringResource(R.string.TrackingManager_GenericDialogCat2),
                                ),
                            testTag = "$SCREEN_TEST_ID-SickNotesLoadProblem",
                        ),
                    onLifecycleEvent = onLifecycleEvent,
                )
            }
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // The branch is chosen by the separate isSickNoteViewEmpty flag, not by whether
                // sickNoteList has items. In the empty case the header and message scroll
                // vertically inside a plain Column, without PaginationScreen.
                if (uiState.isSickNoteViewEmpty) {
                    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                        ContentBeforeItems(
                            uiState = uiState,
                            currentYear = currentYear,
                            changeSelectedYearSickNotes = changeSelectedYearSickNotes,
                        )
                        EmptySickNotesListView()
                    }
                } else {
                    // Gets the same sickNoteList that was just passed to updatePaginationItems, so
                    // the rendered items and the pagination state come from one list.
                    SickNotesListView(
                        items = sickNoteList,
                        uiState = uiState,
                        currentYear = currentYear,
                        changeSelectedYearSickNotes = changeSelectedYearSickNotes,
                        paginationState = paginationState,
                        nextPage = nextPage,
                        previousPage = previousPage,
                        initItems = initItems,
                    )
                }
            }
        }
    }
}

/**
 * Passes the year filter header as contentBeforeItems, so it is part of the paginated content
 * rather than fixed above it.
 */
@Composable
private fun SickNotesListView(
    items: List<SickNoteCardData>,
    uiState: SickNoteState,
    currentYear: Int,
    changeSelectedYearSickNotes: (year: Int) -> Unit,
    paginationState: PaginationState,
    nextPage: () -> Unit,
    previousPage: () -> Unit,
    initItems: (items: List<Any>, paginationDistanceFromEnd: Int) -> Unit,
) {
    // Each item is drawn by sickNoteCardLambda; a fixed spacer after the list supplies the bottom
    // padding.
    PaginationScreen(
        paginationData =
            PaginationData(
                contentBeforeItems = {
                    ContentBeforeItems(
                        uiState = uiState,
                        currentYear = currentYear,
                        changeSelectedYearSickNotes = changeSelectedYearSickNotes,
                    )
                },
                itemContent = sickNoteCardLambda,
                items = items,
            ),
        paginationState = paginationState,
        nextPage = nextPage,
        previousPage = previousPage,
        initItems = initItems,
    )
    // spacer
    Spacer(modifier = Modifier.height(AppDimensions.regularContentPadding))
}

/**
 * Builds the headline, filter title and four year cards counting back from currentYear. With
 * currentYear N the cards read N, N-1, N-2 and N-3, and each one passes its own year to
 * changeSelectedYearSickNotes.
 */
@Composable
private fun ContentBeforeItems(
    uiState: SickNoteState,
    currentYear: Int,
    changeSelectedYearSickNotes: (year: Int) -> Unit,
) {
    Column(
        modifier = Modifier.padding(AppDimensions.regularContentPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // Headline
        Text(
            text = stringResource(R.string.SickNoteViewModel_SickNoteText),
            modifier = Modifier.semantics { testTag = handleUniqueTestId("$SCREEN_TEST_ID-SickNote-Text") },
            color = MeineBigTheme.colors.card.primary_text,
            fontSize = 15.sp,
            lineHeight = 24.sp,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Visible,
            style = bigTextRegular.titleMedium,
        )
        // Same spacing as the surrounding padding, separating the headline from the filter title.
        Spacer(modifier = Modifier.height(AppDimensions.regularContentPadding))

        Text(
            text = stringResource(R.string.SickNoteViewModel_SickNoteFilterTitle),
            modifier =
                Modifier
                    .align(alignment = Alignment.Start)
                    .semantics { testTag = handleUniqueTestId("$SCREEN_TEST_ID-FilterTitleText") },
            color = MeineBigTheme.colors.card.primary_headline,
            fontSize = 16.sp,
            lineHeight = AppDimensions.regularLineHeight,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Visible,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The four cards sit in a horizontally scrollable Row, so they can scroll sideways when
        // they are wider than the screen.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Whether a card shows as selected comes from four separate position flags in uiState,
            // not from comparing its year with the selected one.
            YearFilterSelectionCard(
                radioButtonItem =
                    RadioCardData(
                        title = currentYear.toString(),
                        isSelected = uiState.isFirstYearSelected,
                        action = { changeSelectedYearSickNotes(currentYear) },
                    ),
            )
            // Second position: one year before currentYear, selected via isSecondYearSelected.
            YearFilterSelectionCard(
                radioButtonItem =
                    RadioCardData(
                        title = (currentYear - 1).toString(),
                        isSelected = uiState.isSecondYearSelected,
                        action = { changeSelectedYearSickNotes(currentYear - 1) },
                    ),
            )
            // Third position: two years before currentYear, selected via isThirdYearSelected.
            YearFilterSelectionCard(
                radioButtonItem =
                    RadioCardData(
                        title = (currentYear - 2).toString(),
                        isSelected = uiState.isThirdYearSelected,
                        action = { changeSelectedYearSickNotes(currentYear - 2) },
                    ),
            )
            // Fourth position: three years before currentYear, the oldest year the filter offers.
            YearFilterSelectionCard(
                radioButtonItem =
                    RadioCardData(
                        title = (currentYear - 3).toString(),
                        isSelected = uiState.isFourthYearSelected,
                        action = { changeSelectedYearSickNotes(currentYear - 3) },
                    ),
            )
        }
    }
}

/**
 * Static empty-state title and explanation with no parameters; it is shown under
 * ContentBeforeItems when the state reports no sick notes.
 */
@Composable
private fun EmptySickNotesListView() {
    Column(
        modifier = Modifier.padding(AppDimensions.regularContentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Headline
        Text(
            text = stringResource(R.string.SickNoteViewModel_EmptySickNoteTitle),
            modifier = Modifier.semantics { testTag = handleUniqueTestId("$SCREEN_TEST_ID-EmptySickNote-Title") },
            color = MeineBigTheme.colors.card.primary_headline,
            fontSize = 20.sp,
            lineHeight = 24.sp,
            textAlign = TextAlign.Start,
            style = hindMedium.titleMedium,
        )
        // Padding-sized gap between the empty-state title and its explanatory text.
        Spacer(modifier = Modifier.height(AppDimensions.regularContentPadding))

        // SubHeadline
        Text(
            text = stringResource(R.string.SickNoteViewModel_EmptySickNoteText),
            modifier = Modifier.semantics { testTag = handleUniqueTestId("$SCREEN_TEST_ID-EmptySickNote-Text") },
            color = MeineBigTheme.colors.card.primary_text,
            fontSize = 15.sp,
            lineHeight = 24.sp,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Visible,
            style = bigTextRegular.titleMedium,
        )
    }
}

@DefaultPreviews
@Composable
private fun SickNoteScreenPreview() {
    // The preview only draws the navigation bar shell with the sick-note route as current and an
    // empty content lambda, so none of the screen's own UI appears in it.
    NavBarPreview(
        currentRoute = NavigationSickNote.SickNote,
        navBarItems = AvailableNavBarItems.navBarItems,
    ) {
    }
}
