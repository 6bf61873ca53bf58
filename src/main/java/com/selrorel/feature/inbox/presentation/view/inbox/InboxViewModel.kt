/*
 * Drives the inbox screen: on creation it starts a load timer, checks the inbox consent state and
 * then fetches the messages, publishing each change as an InboxState copy through uiState. The
 * timer and isRequestPending work with lifecycleObserver, which acts only once registered with a
 * lifecycle, so that stop, start, pause and resume can end or restart loading and re-check
 * consent. Opening a message goes through showPdfDocument, which downloads the document, hands it
 * to the external PDF viewer and marks it read locally. updateInboxCard turns messages into card
 * data, and the public setters let the screen clear dialogs and flags it has handled.
 */
package com.selrorel.feature.inbox.presentation.view.inbox

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.core.DateTimeUtil
import com.selrorel.common.core.pdfviewer.PdfViewerService
import com.selrorel.common.core.util.LoadTimer
import com.selrorel.common.core.util.wrapper.LocalDateTimeWrapper
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.logging.Logger
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.tracking.TrackingManager
import com.selrorel.common.ui.components.cards.InboxCardData
import com.selrorel.feature.inbox.domain.model.ConsentState
import com.selrorel.feature.inbox.domain.model.InboxDataDetail
import com.selrorel.feature.inbox.domain.usecase.CheckInboxStateUseCase
import com.selrorel.feature.inbox.domain.usecase.GetInboxMessagesUseCase
import com.selrorel.feature.inbox.domain.usecase.GetInsurantDocumentUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Used for both LoadTimer arguments below, and the ON_START restart reuses the same timer with the
 * same length.
 */
private const val FORM_LOAD_TIMEOUT: Long = 20_000L

@HiltViewModel
public class InboxViewModel @Inject constructor(
    internal val logger: Logger,
    internal val trackingManager: TrackingManager,
    private val checkInboxStateUseCase: CheckInboxStateUseCase,
    private val getInsurantDocumentUseCase: GetInsurantDocumentUseCase,
    private val getInboxMessagesUseCase: GetInboxMessagesUseCase,
    private val pdfViewerService: PdfViewerService,
    private val localDateTimeWrapper: LocalDateTimeWrapper
) : ViewModel() {

    /**
     * Screen names already sent by trackScreenView; a name is added only after trackEvent returns,
     * so each name is reported at most once per ViewModel.
     */
    private var screenHasBeenTracked: List<String> = emptyList()

    // True until the messages request has finished in any way.
    private var isRequestPending = true

    /**
     * Every write goes through update with copy, so each field not named in a copy keeps its
     * previous value.
     */
    private val _uiState = MutableStateFlow(InboxState())
    val uiState: StateFlow<InboxState> = _uiState.asStateFlow()

    /**
     * The finish callback acts only while isLoading is still true: it then shows the backend error
     * dialog and ends loading, so a finished request or a stopped screen is left untouched.
     */
    private val loadTimer: LoadTimer = LoadTimer(
        millisInFuture = FORM_LOAD_TIMEOUT,
        countDownInterval = FORM_LOAD_TIMEOUT,
        invokeOnFinish = {
            if (uiState.value.isLoading) {
                _uiState.update { currentState ->
                    currentState.copy(showBackendRequestErrorDialog = true, isLoading = false)
                }
            }
        }
    )

    init {
        // The timer starts before any request, so it covers the consent check as well as the
        // message fetch.
        loadTimer.startTimer()
        logger.withContext(this::class)
        logger.info("----- Entering screen -----")

        viewModelScope.launch {
            // Check the consent state of the inbox
            val fetchedOptionState = checkInboxStateUseCase()
            when (fetchedOptionState) {
                is ResultWrapper.Success -> {
                    val fetchedOptionStateValue = fetchedOptionState.value
                    _uiState.update { currentState ->
                        when (fetchedOptionStateValue) {
                            ConsentState.Active -> currentState.copy(isInboxViewActive = true)
                            ConsentState.Inactive -> currentState.copy(isInboxViewActive = false)
                            // Disabled sets only showOptInDialog and leaves isInboxViewActive as it
                            // was.
                            ConsentState.Disabled -> currentState.copy(showOptInDialog = true)
                        }
                    }
                }

                is ResultWrapper.Failure -> {
                    // A failed consent check still lets the message fetch below run;
                    // setTimeoutAndLoadState ends loading and sets isLoadingTimeout, which later
                    // keeps ON_START from showing loading again.
                    _uiState.update { currentState -> currentState.copy(showBackendRequestErrorDialog = true) }
                    logger.error("An exception occurred during the Inbox request.")
                    setTimeoutAndLoadState()
                }
            }

            // Get messages
            getMessages().apply {
                // Inside apply, this is the fetched list or null; a list ends loading and fills
                // messages and inboxCount, e.g. three messages give inboxCount 3, while null marks
                // the load as timed out and keeps the previous messages.
                _uiState.update { currentState ->
                    if (this != null) {
                        loadTimer.cancelTimer()
                        currentState.copy(isLoading = false, inboxCount = this.size, messages = this)
                    } else {
                        setTimeoutAndLoadState()
                        logger.error("The inbox request returned an error.")
                        currentState
                    }
                }
            }

            // Cleared whatever the outcome, so ON_START no longer restarts loading once both
            // requests have ended; the timer is cancelled here as well because the failure paths
            // above do not cancel it.
            isRequestPending = false
            loadTimer.cancelTimer()
        }
    }

    /**
     * Applies the result of the opt-in flow: Active and Inactive close the opt-in dialog and set
     * whether the inbox view is active; any other state, such as Disabled, shows the backend error
     * dialog and leaves the opt-in dialog as it is.
     */
    public fun updateViewAfterOptionInitialization(consentState: ConsentState) {
        _uiState.update { currentState ->
            when (consentState) {
                ConsentState.Active -> currentState.copy(
                    showOptInDialog = false,
                    isInboxViewActive = true
                )

                ConsentState.Inactive -> currentState.copy(
                    showOptInDialog = false,
                    isInboxViewActive = false
                )

                else -> currentState.copy(
                    showBackendRequestErrorDialog = true
                )
            }
        }
    }

    /**
     * Each event is checked on its own; ON_RESUME and ON_PAUSE each launch their own consent
     * request in viewModelScope.
     */
    public val lifecycleObserver: LifecycleEventObserver = LifecycleEventObserver { _, event ->
        // A request still pending after a stop is shown as loading again, with a new timer.
        if (event == Lifecycle.Event.ON_START && isRequestPending && !uiState.value.isLoading && !uiState.value.isLoadingTimeout) {
            // This path sets no timeout itself; the restarted timer is what can later show the
            // error dialog if the request is still pending when it finishes.
            _uiState.update { it.copy(isLoading = true) }
            loadTimer.startTimer()
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // Stopping ends the loading indicator and cancels the timer even while a request is
            // pending; isRequestPending stays true so the next ON_START can show loading again.
            cancelTimerAndSetIsLoadingFalse()
            logger.info("----- Leaving screen -----")
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            // Compare the consent state with the one stored on pause
            viewModelScope.launch {
                val fetchedOptionState = checkInboxStateUseCase()
                when (fetchedOptionState) {
                    is ResultWrapper.Success -> {
                        val fetchedOptionStateValue = fetchedOptionState.value
                        // Acts only after a successful ON_PAUSE check has set
                        // isReloadScreenNeeded; a failed check on either side leaves the state
                        // untouched.
                        if (uiState.value.isReloadScreenNeeded) {
                            // if the consent state changed since the pause
                            if (uiState.value.lastInboxState != fetchedOptionStateValue) {
                                // Example: paused while Active and resumed as Inactive gives
                                // isInboxViewActive false, lastInboxState Inactive and a cleared
                                // reload flag; resuming as Disabled also gives false, without
                                // opening the opt-in dialog.
                                _uiState.update { currentState ->
                                    currentState.copy(
                                        isReloadScreenNeeded = false,
                                        lastInboxState = fetchedOptionStateValue,
                                        isLoading = false,
                                        isInboxViewActive = fetchedOptionStateValue == ConsentState.Active
                                    )
                                }
                            } else {
                                // Unchanged consent only ends loading; isReloadScreenNeeded stays
                                // true until a later resume sees a change.
                                _uiState.update { currentState -> currentState.copy(isLoading = false) }
                            }
                        }
                    }

                    is ResultWrapper.Failure -> {
                        // do nothing
                    }
                }
            }
        }

        if (event == Lifecycle.Event.ON_PAUSE) {
            // Remember the consent state to compare it on resume
            viewModelScope.launch {
                val fetchedOptionState = checkInboxStateUseCase()
                when (fetchedOptionState) {
                    is ResultWrapper.Success -> {
                        val fetchedOptionStateValue = fetchedOptionState.value
                        // Each successful pause overwrites the stored consent state, so the resume
                        // check compares against the latest pause.
                        _uiState.update { currentState ->
                            currentState.copy(
                                isReloadScreenNeeded = true,
                                lastInboxState = fetchedOptionStateValue
                            )
                        }
                    }

                    is ResultWrapper.Failure -> {
                        // do nothing
                    }
                }
            }
        }
    }

    /**
     * Delegates to getInbox, so null means the request failed while an empty list means there are
     * no messages.
     */
    private suspend fun getMessages(): List<InboxDataDetail>? = getInbox()

    public fun showPdfDocument(context: Context, id: String) {
        // Looked up by documentId in the current snapshot of messages; find returns the first
        // match.
        val inboxMessage = uiState.value.messages.find { inboxDetail ->
            inboxDetail.documentId == id
        }

        // The read flag is taken from the snapshot before the download starts. An id not in the
        // list also counts as never opened; the mapping below then changes no entry but still sets
        // triggerReloadScreen.
        val isInboxNeverOpened = inboxMessage?.readDate == null

        viewModelScope.launch {
            // getOrNull turns a failed download into null, which is then handled like a viewer
            // that failed to open.
            val inboxDataString = getInsurantDocumentUseCase(id).getOrNull()
            var didOpenPdfSuccessfully = false
            if (inboxDataString != null) {
                didOpenPdfSuccessfully =
                    pdfViewerService.savePdfTempAndOpenPdfInExternalViewer(
                        context,
                        inboxDataString
                    )
            }
            // Both a failed download and a false result from the viewer show the download failed
            // dialog; messages and read state stay unchanged.
            if (!didOpenPdfSuccessfully) {
                _uiState.update { state -> state.copy(showDownloadFailedDialog = true) }
            } else {
                trackShowPdf()
                if (isInboxNeverOpened) {
                    // Only the presence of readDate matters to updateInboxCard, which sets isRead
                    // whenever it is not null; the value itself is the current time to the minute.
                    val readDateString = localDateTimeWrapper.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.ROOT))


                    // Built from uiState.value at this point and then written in one update; only
                    // entries with the opened id get the new readDate.
                    val updatedDocuments = uiState.value.messages.map { docData ->
                        if (docData.documentId == id) {
                            docData.copy(readDate = readDateString)
                        } else {
                            docData
                        }
                    }

                    // triggerReloadScreen stays true until the screen calls setReloadScreenState
                    // to clear it.
                    _uiState.update { inboxState ->
                        inboxState.copy(messages = updatedDocuments, triggerReloadScreen = true)
                    }
                }
            }
        }
    }

    /**
     * Maps each message to one card in the same order, and a card counts as read once readDate is
     * set.
     */
    public fun updateInboxCard(
        messages: List<InboxDataDetail>,
        timeCardText: String,
        showPdfDocument : (String) -> Unit): List<InboxCardData>
    {
        return messages.map {
            val creationDate = it.creationDate
            // An empty creation date yields no date, a missing one is still passed to the parser
            val dateAsDateTime: LocalDateTime? =
                if (creationDate == null || creationDate.isNotEmpty()) {
                    DateTimeUtil.parseIsoToLocalDateTimeOrNull(creationDate)
                } else {
                    null
                }
            // A null title becomes an empty string; the date text is the display date, a space and
            // timeCardText, with a missing creation date passed as an empty string here, unlike
            // the dateAsDateTime branch above; onClick passes the documentId to the
            // showPdfDocument callback.
            InboxCardData(
                title = it.documentName ?: "",
                date = "${
                    DateTimeUtil.parseIsoTimestampToLocalTimeZoneDisplayDate(it.creationDate ?: "")
                } $timeCardText",
                onClick = { showPdfDocument(it.documentId) },
                id = it.documentId,
                dateAsDateTime = dateAsDateTime,
                isRead =  it.readDate != null
            )
        }
    }

    /**
     * Success returns the list as given, including an empty one; Failure logs the error value and
     * returns null, which init treats as a timed-out load.
     */
    private suspend fun getInbox(): List<InboxDataDetail>?  {
        return when (val inboxResult = getInboxMessagesUseCase()) {
            is ResultWrapper.Success -> inboxResult.value
            is ResultWrapper.Failure -> {
                logger.error("getMessages: Request was not successful with error:\n ${inboxResult.value}")
                null
            }
        }
    }

    /**
     * This sets triggerReloadScreen, the flag showPdfDocument raises after marking a message
     * read.
     */
    public fun setReloadScreenState(newReloadScreenState: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(triggerReloadScreen = newReloadScreenState)
        }
    }

    /**
     * This setter and setShowDownloadFailedDialog each change only their own dialog flag and touch
     * no other field.
     */
    public fun setShowBackendRequestErrorDialog(showDialog: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(showBackendRequestErrorDialog = showDialog)
        }
    }

    public fun setShowDownloadFailedDialog(showDialog: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(showDownloadFailedDialog = showDialog)
        }
    }

    /**
     * Sets only isLoading; unlike ON_START it starts no timer, so nothing here ends loading on its
     * own.
     */
    public fun showLoading() {
        _uiState.update { currentState ->
            currentState.copy(isLoading = true)
        }
    }

    /**
     * Used on both failure paths in init; no method here sets isLoadingTimeout back to false, so
     * once set it blocks the ON_START loading restart.
     */
    private fun setTimeoutAndLoadState() {
        _uiState.update { currentState ->
            currentState.copy(
                isLoading = false,
                isLoadingTimeout = true
            )
        }
    }

    /**
     * Skipped while isLoading is true; since the name is recorded only after a successful
     * trackEvent, a thrown error is logged and the next call tries again.
     */
    public fun trackScreenView(screenName: String) {
        if (!screenHasBeenTracked.contains(screenName) && !uiState.value.isLoading) {
            try {
                val properties = TrackingHelper.createScreenViewEvent(
                    viewSource = "native",
                    viewType = "screen",
                    screenName = screenName,
                    screenCat1 = "Posteingang"
                )

                trackingManager.trackEvent("page.display", properties)
                screenHasBeenTracked = screenHasBeenTracked + screenName
            } catch (e: Exception) {
                logger.error("TrackScreenView: ${e.message}")
            }
        }
    }

    /**
     * Unlike trackScreenView this reports every call, with no de-duplication and no loading check;
     * showPdfDocument calls it after each successful open.
     */
    public fun trackShowPdf() {
        try {
            val properties = TrackingHelper.createScreenViewEvent(
                viewSource = "native",
                viewType = "screen",
                screenName = "PDF - Viewer",
                screenCat1 = "Sonstiges"
            )

            trackingManager.trackEvent("page.display", properties)
        } catch (e: Exception) {
            logger.error("TrackPdfView: ${e.message}")
        }
    }

    /**
     * Called on ON_STOP; ends loading whatever the request state and leaves isRequestPending
     * untouched.
     */
    private fun cancelTimerAndSetIsLoadingFalse() {
        loadTimer.cancel()
        _uiState.update { currentState ->
            currentState.copy(
                isLoading = false
            )
        }
    }
}
