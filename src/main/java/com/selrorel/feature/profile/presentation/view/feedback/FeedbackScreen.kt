/*
 * Feedback form screen. FeedbackScreen collects the FeedbackViewModel's state and one-shot
 * FeedbackUiEvents, turns each event into a saveable visibility flag or a navigation call, and
 * hands both to the stateless FeedbackScreenUi. User input goes back to the view model through
 * callbacks, and the flags decide which dialogs and bottom sheets are composed. The two bottom
 * sheets list the FeedbackType and AppArea enum entries keyed by enum name. A selection is turned
 * back into an enum with valueOf. The mapping helpers at the end turn the enums into display text
 * and string resource ids, with an empty string or 0 for no selection.
 */
package com.selrorel.feature.profile.presentation.view.feedback

import androidx.annotation.StringRes
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationProfile
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.BottomSheetList
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.buttons.ButtonInline
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.dialogs.DialogTextField
import com.selrorel.common.ui.components.dialogs.DropDownDialogTextField
import com.selrorel.common.ui.components.dialogs.ErrorDialog
import com.selrorel.common.ui.components.dialogs.viewmodel.CustomDialogViewModel
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.ObserveAsEvents
import com.selrorel.common.ui.util.ViewModelLifecycle
import com.selrorel.common.ui.util.extensions.bigTestTag
import com.selrorel.common.ui.util.resourceEntryName
import com.selrorel.feature.profile.domain.model.feedback.FeedbackFormData

/**
 * Stateful entry point. The view model can only open dialogs and sheets by emitting events, and
 * only callbacks in this function set the flags back to false. The opt-in covers ModalBottomSheet
 * and rememberModalBottomSheetState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackScreen(
    navigateToContact: () -> Unit,
    navigateBack: () -> Unit,
    viewModel: FeedbackViewModel = hiltViewModel(),
    customDialogViewModel: CustomDialogViewModel = hiltViewModel()
) {
    // With collectAsStateWithLifecycle, collection pauses while the lifecycle is below STARTED, so
    // state changes arriving in the background show up when the screen returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The flags are held in rememberSaveable, so a dialog or sheet that is open when the activity
    // is recreated, for example on rotation, is shown again afterwards.
    val showAppProtocolInfoDialog = rememberSaveable { mutableStateOf(false) }
    val showFeedbackSuccessfulDialog = rememberSaveable { mutableStateOf(false) }
    val showFeedbackTypeBottomSheet = rememberSaveable { mutableStateOf(false) }
    val showAppAreaBottomSheet = rememberSaveable { mutableStateOf(false) }
    val showErrorDialog = rememberSaveable { mutableStateOf(false) }
    ViewModelLifecycle(
        lifecycleOwner = LocalLifecycleOwner.current,
        lifecycleObserver = viewModel.lifecycleObserver
    )
    // Events open UI; they do not close it. A second ShowErrorDialog while the dialog is already
    // open sets the same flag to true again and changes nothing.
    ObserveAsEvents(flow = viewModel.uiEvent) { event ->
        when (event) {
            is FeedbackUiEvent.ShowAppProtocolInfoDialog -> {
                showAppProtocolInfoDialog.value = true
            }
            is FeedbackUiEvent.ShowFeedbackSuccessfulDialog -> {
                showFeedbackSuccessfulDialog.value = true
            }
            is FeedbackUiEvent.ShowFeedbackTypeBottomSheet -> {
                showFeedbackTypeBottomSheet.value = true
            }
            is FeedbackUiEvent.ShowAppAreaBottomSheet -> {
                showAppAreaBottomSheet.value = true
            }
            is FeedbackUiEvent.ShowErrorDialog -> {
                showErrorDialog.value = true
            }
            // Matched by equality rather than `is`, so NavigateToContact is a single value. It
            // calls the navigation lambda directly instead of setting a flag.
            FeedbackUiEvent.NavigateToContact -> {
                navigateToContact()
            }
        }
    }
    // Closing the success dialog first hides it and then calls clearForm. The flag turning false
    // also makes OnFeedbackSuccessDialogClosedScrollToBeginning scroll the column back to the top.
    // One customDialogViewModel handler receives lifecycle events from all three dialogs.
    FeedbackScreenUi(
        state = uiState,
        topBarBackButtonAction = navigateBack,
        onSubmitFeedbackClick = { viewModel.onSubmitFeedbackClicked() },
        showAppProtocolDialog = showAppProtocolInfoDialog.value,
        onAppProtocolInfoDialogClick = { viewModel.onAppProtocolInfoDialogClicked() },
        showFeedbackSuccessDialog = showFeedbackSuccessfulDialog.value,
        onFeedbackSuccessDialogClose = {
            showFeedbackSuccessfulDialog.value = false
            viewModel.clearForm()
        },
        onAppProtocolDialogCloseClick = { showAppProtocolInfoDialog.value = false },
        onFeedbackTypeClick = { viewModel.onFeedbackTypeClicked() },
        onAppAreaClick = { viewModel.onAppAreaClicked() },
        showLoadingIndicator = uiState.submitButtonLoading,
        onFeedbackTextChange = { feedbackText -> viewModel.onFeedbackTextChanged(feedbackText) },
        showErrorDialog = showErrorDialog.value,
        onCloseErrorDialogClick = { showErrorDialog.value = false },
        onLifecycleEvent = customDialogViewModel::handleLifecycleEvent,
        onNavigateToContactClick = {
            viewModel.onNavigateToContactClicked()
        }
    )
    // The sheet exists only while its flag is true. Both dismissing it and picking an item set the
    // flag to false, which removes the sheet from composition. No sheetState is passed, so this
    // sheet uses the default state.
    if (showFeedbackTypeBottomSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showFeedbackTypeBottomSheet.value = false },
            shape = RoundedCornerShape(
                topStart = 10.dp,
                topEnd = 10.dp,
                bottomStart = 0.dp,
                bottomEnd = 0.dp
            ),
            containerColor = MeineBigTheme.colors.backgroundFlat_background,
            contentColor = MeineBigTheme.colors.backgroundFlat_background,
            dragHandle = { BottomSheetDefaults.DragHandle() }
        ) {
            // Both maps are keyed by enum name. associate keeps insertion order, so the list
            // follows the enum declaration order. The keys must stay exact enum names, because
            // onItemSelect turns them back with valueOf, which throws for any other name. For
            // example, REPORT_ERROR becomes the key "REPORT_ERROR", and valueOf("REPORT_ERROR")
            // returns REPORT_ERROR.
            val feedbackTypes = FeedbackFormData.FeedbackType.entries.associate {
                it.name to mapFeedbackTypeToString(it)
            }
            val feedbackTypeKeys = FeedbackFormData.FeedbackType.entries.associate {
                it.name to mapFeedbackTypeToResourceKeyId(it)
            }
            // currentSelection uses the same name keys as items, or null when no type is chosen
            // yet.
            BottomSheetList(
                title = stringResource(id = R.string.FeedbackScreen_FeedbackType_Title),
                items = feedbackTypes,
                testResourceIdsForList = feedbackTypeKeys,
                onItemSelect = { selectedItem ->
                    viewModel.onFeedbackTypeSelected(FeedbackFormData.FeedbackType.valueOf(selectedItem))
                    showFeedbackTypeBottomSheet.value = false
                },
                currentSelection = uiState.feedbackType?.name,
                testTitleResourceName = resourceEntryName(R.string.FeedbackScreen_FeedbackType_Title)
            )
        }
    }
    // The sheet state is created inside the `if`, so every opening starts from a fresh state.
    // skipPartiallyExpanded makes the ten-entry app-area list open fully expanded instead of
    // stopping at a half-height position.
    if (showAppAreaBottomSheet.value) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            onDismissRequest = { showAppAreaBottomSheet.value = false },
            sheetState = sheetState,
            shape = RoundedCornerShape(
                topStart = 10.dp,
                topEnd = 10.dp,
                bottomStart = 0.dp,
                bottomEnd = 0.dp
            ),
            containerColor = MeineBigTheme.colors.backgroundFlat_background,
            contentColor = MeineBigTheme.colors.backgroundFlat_background,
            dragHandle = { BottomSheetDefaults.DragHandle() }
        ) {
            // UNSPECIFIED is an enum entry, so it appears in this list like the others. Only null,
            // meaning nothing chosen, has no row.
            val appAreas = FeedbackFormData.AppArea.entries.associate {
                it.name to mapAppAreaToString(it)
            }
            val appAreaKeys = FeedbackFormData.AppArea.entries.associate {
                it.name to mapAppAreaToResourceKeyId(it)
            }
            BottomSheetList(
                title = stringResource(id = R.string.FeedbackScreen_AppSection_Title),
                items = appAreas,
                testResourceIdsForList = appAreaKeys,
                onItemSelect = { selectedItem ->
                    viewModel.onAppAreaSelected(FeedbackFormData.AppArea.valueOf(selectedItem))
                    showAppAreaBottomSheet.value = false
                },
                currentSelection = uiState.appArea?.name,
                testTitleResourceName = resourceEntryName(R.string.FeedbackScreen_AppSection_Title)
            )
        }
    }
}

/**
 * Stateless layout. Every value and action comes in as a parameter, so it can be driven without a
 * view model. The sections are stacked in a scrolling column: thank-you text, topic fields,
 * feedback text, data-processing notice, submit button. The three dialogs come last, each
 * controlled by its Boolean parameter.
 */
@Composable
internal fun FeedbackScreenUi(
    state: FeedbackUiState,
    topBarBackButtonAction: () -> Unit,
    onSubmitFeedbackClick: () -> Unit,
    showAppProtocolDialog: Boolean,
    onAppProtocolInfoDialogClick: () -> Unit,
    showFeedbackSuccessDialog: Boolean,
    onFeedbackSuccessDialogClose: () -> Unit,
    onAppProtocolDialogCloseClick: () -> Unit,
    onFeedbackTypeClick: () -> Unit,
    onAppAreaClick: () -> Unit,
    showLoadingIndicator: Boolean,
    onFeedbackTextChange: (String) -> Unit,
    showErrorDialog: Boolean,
    onCloseErrorDialogClick: () -> Unit,
    onLifecycleEvent: (Lifecycle.Event, Map<String, String>) -> Unit,
    onNavigateToContactClick: () -> Unit
) {
    TopBarView(
        title = stringResource(R.string.FeedbackScreen_Title),
        backButtonAction = topBarBackButtonAction,
        contentDescription = stringResource(R.string.FeedbackScreen_TitleDescription)
    ) {
        // This one scroll state is shared by verticalScroll below and the scroll-reset effect. If
        // a new state were created for either of them, the reset would no longer move the visible
        // column.
        val scrollState = rememberScrollState()
        OnFeedbackSuccessDialogClosedScrollToBeginning(showFeedbackSuccessDialog, scrollState)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MeineBigTheme.colors.backgroundFlat_background)
                .verticalScroll(scrollState)
                .padding(
                    horizontal = AppDimensions.regularContentPadding,
                    vertical = AppDimensions.regularContentPadding
                )
        ) {
            ParagraphThankYou(onNavigateToContactClick)
            Spacer(modifier = Modifier.height(24.dp))
            Topic(
                onFeedbackTypeClick = onFeedbackTypeClick,
                onAppAreaClick = onAppAreaClick,
                appArea = state.appArea,
                feedbackType = state.feedbackType,
                enabled = state.screenEnabled
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The text field is controlled. It shows state.feedbackText, so typed characters
            // appear only after onFeedbackTextChange has updated the view model's state.
            Feedback(onFeedbackTextChange, state.feedbackText, state.screenEnabled)
            Spacer(modifier = Modifier.height(24.dp))
            // The whole state is passed in because the section reads deviceInformation,
            // appProtocolVisible and screenEnabled.
            DataProcessing(state = state, showAppProtocolInfoDialog = onAppProtocolInfoDialogClick)
            Spacer(modifier = Modifier.height(24.dp))
            // The loading indicator comes from uiState.submitButtonLoading, passed separately from
            // the state that supplies submitButtonEnabled.
            SubmitFeedbackButton(
                showLoadingIndicator,
                onSubmitFeedbackClick,
                state
            )
            Spacer(modifier = Modifier.height(48.dp))
            // The dialogs sit inside the column's content, after the last spacer, and only their
            // flags decide whether they are visible.
            AppProtocolDialog(showAppProtocolDialog, onAppProtocolDialogCloseClick, onLifecycleEvent)
            FeedbackSuccessfulDialog(showFeedbackSuccessDialog, onFeedbackSuccessDialogClose, onLifecycleEvent)
            ErrorDialog(
                onCloseClick = onCloseErrorDialogClick,
                title = stringResource(id = R.string.GeneralConnectionErrorTitle),
                text = stringResource(id = R.string.GeneralConnectionErrorText),
                showDialog = showErrorDialog,
                onLifecycleEvent = onLifecycleEvent
            )
        }
    }
}

/**
 * The LaunchedEffect is keyed on the flag, so it runs on first composition and again on every
 * change. It scrolls only when the flag is false. For example, going from false to true (dialog
 * opens) does nothing, and going from true to false (dialog closed) scrolls to 0. On first
 * composition the flag is false, so it scrolls to 0 then as well.
 */
@Composable
private fun OnFeedbackSuccessDialogClosedScrollToBeginning(
    showFeedbackSuccessDialog: Boolean,
    scrollState: ScrollState
) {
    LaunchedEffect(showFeedbackSuccessDialog) {
        if (!showFeedbackSuccessDialog) scrollState.scrollTo(0)
    }
}

/**
 * The ColumnScope receiver is needed for Modifier.align to centre the button horizontally.
 * Whenever submitButtonEnabled becomes false, and on first composition if it starts as false, the
 * effect clears the current focus, for example from the feedback text field.
 */
@Composable
private fun ColumnScope.SubmitFeedbackButton(
    showLoadingIndicator: Boolean,
    onSubmitFeedbackClick: () -> Unit,
    state: FeedbackUiState
) {
    // The string resource's entry name doubles as the button's test identifier, so tests can find
    // the button by the same key as its label.
    val submitWidgetResourceEntryName = resourceEntryName(R.string.FeedbackScreen_SubmitFeedback)
    val focusManager = LocalFocusManager.current
    LaunchedEffect(state.submitButtonEnabled) {
        if (state.submitButtonEnabled.not()) {
            focusManager.clearFocus()
        }
    }
    ButtonPrimary(
        text = stringResource(R.string.FeedbackScreen_SubmitFeedback),
        onClick = onSubmitFeedbackClick,
        testIdentifier = submitWidgetResourceEntryName,
        modifier = Modifier.align(Alignment.CenterHorizontally),
        enabled = state.submitButtonEnabled,
        isLoading = showLoadingIndicator
    )
}

/**
 * Lists the device data that goes with the feedback: app version, OS version and device model from
 * state.deviceInformation. Each value is filled into its string resource. The app-protocol row is
 * added only when appProtocolVisible is true, and it receives screenEnabled so its info button can
 * ignore clicks.
 */
@Composable
private fun DataProcessing(
    state: FeedbackUiState,
    showAppProtocolInfoDialog: () -> Unit
) {
    Column {
        TextHeading(
            TextHeadingType.H5,
            R.string.FeedbackScreen_DataProcessingDeclaration
        )
        TextBody(R.string.FeedbackScreen_FeedbackEncryptionNotice)
        Spacer(modifier = Modifier.height(24.dp))
        ListItemWithQuotationMark(
            resourceId = R.string.FeedbackScreen_AppVersion,
            argument = state.deviceInformation.appVersion
        )
        Spacer(modifier = Modifier.height(24.dp))
        ListItemWithQuotationMark(
            resourceId = R.string.FeedbackScreen_OSVersion,
            argument = state.deviceInformation.osVersionPlatform
        )
        Spacer(modifier = Modifier.height(24.dp))
        ListItemWithQuotationMark(
            resourceId = R.string.FeedbackScreen_DeviceModel,
            argument = state.deviceInformation.deviceModel
        )
        if (state.appProtocolVisible) {
            AppProtocol(showAppProtocolInfoDialog, state.screenEnabled)
        }
    }
}

/**
 * One bulleted line. If an argument is given, it is formatted into the resource string. If it is
 * null, the string is used as is, so a resource with a placeholder needs a non-null argument. An
 * empty string still takes the formatting path.
 */
@Composable
private fun ListItemWithQuotationMark(
    @StringRes resourceId: Int,
    argument: String? = null
) {
    Row(
        modifier = Modifier.padding(bottom = 8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Leading marker with a 4 dp gap before the text. Alignment.Top keeps it on the first line
        // when the text wraps.
        TextBody(
            text = "\u2022",
            modifier = Modifier.padding(end = 4.dp),
        )
        // The same resource id serves as the text source and as the test resource id.
        TextBody(
            text = if (argument != null) {
                stringResource(resourceId, argument)
            } else {
                stringResource(resourceId)
            },
            testResourceId = resourceId
        )
    }
}

/**
 * The label and the info button are pushed to opposite ends of the row. The IconButton stays
 * enabled, but a click is ignored while screenEnabled is false, so the button looks the same in
 * both states.
 */
@Composable
private fun AppProtocol(
    showAppProtocolInfoDialog: () -> Unit,
    screenEnabled: Boolean
) {
    Column() {
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ListItemWithQuotationMark(resourceId = R.string.FeedbackScreen_AppProtocol)
            IconButton(
                onClick = {
                    if (screenEnabled) {
                        showAppProtocolInfoDialog()
                    }
                },
                modifier = Modifier.bigTestTag(
                    identifier = resourceEntryName(R.string.FeedbackScreen_AppProtocolInfo),
                    element = "button"
                )
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.big_blue_info_kreis),
                    contentDescription = stringResource(R.string.FeedbackScreen_AppProtocolInfo),
                    modifier = Modifier.height(44.dp),
                    tint = MeineBigTheme.colors.card.primary_content,
                )
            }
        }
    }
}

/**
 * The heading and the multi-line field are emitted straight into the caller's Column, with no
 * wrapper of their own. The field height is fixed at 146 dp, and enabled comes from
 * state.screenEnabled.
 */
@Composable
private fun Feedback(
    onFeedbackTextChange: (String) -> Unit,
    feedbackText: String,
    enabled: Boolean
) {
    TextHeading(
        TextHeadingType.H5,
        R.string.FeedbackScreen_YourFeedback
    )
    Spacer(modifier = Modifier.height(8.dp))
    // The FeedbackScreen_YourConcern resource is used twice: as this accessibility label text and
    // as the resource id argument below.
    val accessibilityLabel = stringResource(R.string.FeedbackScreen_YourConcern)
    DialogTextField(
        accessibilityLabel,
        stringResource(R.string.FeedbackScreen_YourMessage_PlaceHolder),
        R.string.FeedbackScreen_YourConcern,
        onFeedbackTextChange,
        enabled,
        value = feedbackText,
        dialogTextFieldHeight = 146.dp
    )
}

/**
 * Neither field edits text itself. A click only reports to the view model, and the sheet opens
 * when the matching Show…BottomSheet event arrives in FeedbackScreen. A null value shows as an
 * empty field.
 */
@Composable
private fun Topic(
    onFeedbackTypeClick: () -> Unit,
    onAppAreaClick: () -> Unit,
    appArea: FeedbackFormData.AppArea?,
    feedbackType: FeedbackFormData.FeedbackType?,
    enabled: Boolean
) {

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        TextHeading(
            TextHeadingType.H5,
            R.string.FeedbackScreen_SubjectInquiry
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The feedback type label is built by formatting the FeedbackType string into
        // Input_Mandatory. The app-area label below uses its plain string.
        DropDownDialogTextField(
            stringResource(
                id = R.string.Input_Mandatory,
                stringResource(id = R.string.FeedbackScreen_FeedbackType)
            ),
            enabled,
            R.string.FeedbackScreen_FeedbackType,
            onFeedbackTypeClick,
            value = mapFeedbackTypeToString(feedbackType)
        )
        Spacer(modifier = Modifier.height(16.dp))
        DropDownDialogTextField(
            stringResource(R.string.FeedbackScreen_AppSection),
            enabled,
            R.string.FeedbackScreen_AppSection,
            onAppAreaClick,
            value = mapAppAreaToString(appArea)
        )
    }
}

/**
 * The contact link calls the view model's onNavigateToContactClicked instead of navigating itself.
 * Navigation happens only in FeedbackScreen when the NavigateToContact event arrives.
 */
@Composable
private fun ParagraphThankYou(
    onNavigateToContactClick: () -> Unit
) {
    Column {
        TextBody(
            R.string.FeedbackScreen_ThankYouText,
            a11yId = R.string.FeedbackScreen_ThankYouTextDescription
        )
        ButtonInline(R.string.FeedbackScreen_Link_To_Contact, onNavigateToContactClick)
    }
}

@Composable
private fun mapFeedbackTypeToString(feedbackType: FeedbackFormData.FeedbackType?): String {
    return when (feedbackType) {
        FeedbackFormData.FeedbackType.REPORT_ERROR -> {
            stringResource(R.string.FeedbackScreen_FeedbackType_ReportError)
        }
        FeedbackFormData.FeedbackType.FEEDBACK -> {
            stringResource(R.string.FeedbackScreen_FeedbackType_Feedback)
        }
        FeedbackFormData.FeedbackType.MISC -> stringResource(R.string.FeedbackScreen_FeedbackType_Others)
        null -> {
            ""
        }
    }
}

/**
 * Maps FeedbackFormData.FeedbackType enum values to corresponding resource IDs for BottomSheetList.
 * @param feedbackType The FeedbackFormData.FeedbackType value to be mapped.
 * @return The resource ID associated with the provided FeedbackFormData.FeedbackType.
 */
@Composable
private fun mapFeedbackTypeToResourceKeyId(feedbackType: FeedbackFormData.FeedbackType?): Int {
    // Returns the same string resource ids that mapFeedbackTypeToString shows. As a result, each
    // list item's test id matches its visible text.
    return when (feedbackType) {
        FeedbackFormData.FeedbackType.REPORT_ERROR -> R.string.FeedbackScreen_FeedbackType_ReportError
        FeedbackFormData.FeedbackType.FEEDBACK -> R.string.FeedbackScreen_FeedbackType_Feedback
        FeedbackFormData.FeedbackType.MISC -> R.string.FeedbackScreen_FeedbackType_Others
        // The sheet builds its map from enum entries, which are never null, so 0 is not produced
        // there.
        null -> {
            0
        }
    }
}

/**
 * Same scheme as mapFeedbackTypeToString. Every AppArea entry has its own string, and null gives
 * an empty string.
 */
@Composable
private fun mapAppAreaToString(appArea: FeedbackFormData.AppArea?): String {
    return when (appArea) {
        FeedbackFormData.AppArea.APPLICATIONS -> stringResource(id = R.string.FeedbackScreen_AppSection_Applications)
        FeedbackFormData.AppArea.BIGTIONAER -> stringResource(id = R.string.FeedbackScreen_AppSection_Bigtionaer)
        FeedbackFormData.AppArea.DASHBOARD -> stringResource(id = R.string.FeedbackScreen_AppSection_Dashboard)
        FeedbackFormData.AppArea.INBOX -> stringResource(id = R.string.FeedbackScreen_AppSection_Inbox)
        FeedbackFormData.AppArea.SETTINGS -> stringResource(id = R.string.FeedbackScreen_AppSection_Settings)
        FeedbackFormData.AppArea.SICK_NOTE -> stringResource(id = R.string.FeedbackScreen_AppSection_SickNote)
        FeedbackFormData.AppArea.MY_PROCESSES -> stringResource(id = R.string.FeedbackScreen_AppSection_MyProcesses)
        FeedbackFormData.AppArea.MY_PROFILE -> stringResource(id = R.string.FeedbackScreen_AppSection_MyProfile)
        FeedbackFormData.AppArea.OTHER -> stringResource(id = R.string.FeedbackScreen_AppSection_Others)
        // UNSPECIFIED is an actual selection with its own label. It differs from null, which shows
        // an empty field.
        FeedbackFormData.AppArea.UNSPECIFIED -> {
            stringResource(R.string.FeedbackScreen_AppSection_UnSpecified)
        }
        null -> {
            ""
        }
    }
}

/**
 * Maps FeedbackFormData.AppArea enum values to corresponding resource IDs for BottomSheetList.
 * @param appArea The FeedbackFormData.AppArea value to be mapped.
 * @return The resource ID associated with the provided FeedbackFormData.AppArea.
 */
@Composable
private fun mapAppAreaToResourceKeyId(appArea: FeedbackFormData.AppArea?): Int {
    // The ids match the strings in mapAppAreaToString one to one, which keeps the test ids aligned
    // with the labels.
    return when (appArea) {
        FeedbackFormData.AppArea.APPLICATIONS -> R.string.FeedbackScreen_AppSection_Applications
        FeedbackFormData.AppArea.BIGTIONAER -> R.string.FeedbackScreen_AppSection_Bigtionaer
        FeedbackFormData.AppArea.DASHBOARD -> R.string.FeedbackScreen_AppSection_Dashboard
        FeedbackFormData.AppArea.INBOX -> R.string.FeedbackScreen_AppSection_Inbox
        FeedbackFormData.AppArea.SETTINGS -> R.string.FeedbackScreen_AppSection_Settings
        FeedbackFormData.AppArea.SICK_NOTE -> R.string.FeedbackScreen_AppSection_SickNote
        FeedbackFormData.AppArea.MY_PROCESSES -> R.string.FeedbackScreen_AppSection_MyProcesses
        FeedbackFormData.AppArea.MY_PROFILE -> R.string.FeedbackScreen_AppSection_MyProfile
        FeedbackFormData.AppArea.OTHER -> R.string.FeedbackScreen_AppSection_Others
        FeedbackFormData.AppArea.UNSPECIFIED -> {
            R.string.FeedbackScreen_AppSection_UnSpecified
        }
        null -> 0
    }
}

/**
 * The preview renders only the nav bar frame with Feedback as the current route. Its content
 * lambda is empty, so none of the form is drawn.
 */
@DefaultPreviews
@Composable
private fun FeedbackScreenPreview() {
    NavBarPreview(
        currentRoute = NavigationProfile.Feedback,
        navBarItems = AvailableNavBarItems.navBarItems
    ) {
    }
}
