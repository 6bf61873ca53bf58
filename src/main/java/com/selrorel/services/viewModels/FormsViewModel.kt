/*
 * Backs the web-form screen. It resolves which service form to load from serviceKey, or a fixed
 * form in demo mode, and times the form load for tracking. It also uploads picked or scanned
 * files, and downloads PDFs the form links to before opening them in an external viewer. Screen
 * state is split between Compose MutableState fields, a Boolean StateFlow that mirrors
 * uploadClicked, and a rendezvous Channel for one-shot events. Most methods read serviceKey, which
 * is lateinit and must be assigned first. An upload needs startUploadData to be set beforehand,
 * and it clears that value when done.
 */
package com.selrorel.services.viewModels

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import com.selrorel.camera.DocumentScanner
import com.selrorel.common.core.model.services.FileSource
import com.selrorel.common.core.model.services.ServiceListItem
import com.selrorel.common.core.pdfviewer.PdfViewerService
import com.selrorel.common.core.session.SessionManager
import com.selrorel.common.core.util.BuildWrapper
import com.selrorel.common.core.util.LoadTimer
import com.selrorel.common.core.util.constants.ServiceKey
import com.selrorel.common.core.util.networkConnectivity.NetworkConnectivityServiceImpl
import com.selrorel.common.coredomain.demoMode.DemoModeState
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.datalocal.services.ServiceRegistry
import com.selrorel.common.logging.Logger
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationWebForm
import com.selrorel.common.networking.BackendConnection
import com.selrorel.common.networking.auth.token.ZitadelTokenProvider
import com.selrorel.common.networking.model.services.FinishUploadData
import com.selrorel.common.networking.model.services.MediaFileResult
import com.selrorel.common.networking.model.services.StartUploadData
import com.selrorel.common.networking.remote.bonus.BonusRepository
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.tracking.TrackingManager
import com.selrorel.feature.profile.domain.repository.ProfileRepository
import com.selrorel.feature.profile.domain.usecase.termsOfUseConsent.GetPrivacyPolicyLinkUseCase
import com.selrorel.navigation.viewModels.NavigationViewModel
import com.zalmerex.scanflow.ScanResult
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.nio.file.Paths
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

private const val DEMO_MODE_EXAMPLE_FORM = "/de/kontakt/nachricht-schreiben"
/**
 * Passed as both LoadTimer arguments in startFormLoadTimer. When that timer finishes, the load
 * counts as timed out.
 */
private const val FORM_LOAD_TIMEOUT = 60_000L

@HiltViewModel
class FormsViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    private val documentScanner: DocumentScanner,
    private val backendConnection: BackendConnection,
    private val profileRepository: ProfileRepository,
    private val bonusRepository: BonusRepository,
    internal val logger: Logger,
    internal val serviceRegistry: ServiceRegistry,
    private val trackingManager: TrackingManager,
    private val networkConnectivityService: NetworkConnectivityServiceImpl,
    private val pdfViewerService: PdfViewerService,
    private val demoModeState: DemoModeState,
    private val zitadelTokenProvider: ZitadelTokenProvider?,
    private val getPrivacyPolicyLinkUseCase: GetPrivacyPolicyLinkUseCase,
    buildWrapper: BuildWrapper,
    navigator: Navigator
) : NavigationViewModel(navigator) {
    /**
     * Holds the upload context for the next uploadFile call. uploadFile returns an empty result
     * while this is null and resets it to null after each completed upload, so it must be set
     * again before every upload.
     */
    var startUploadData: StartUploadData? = null
    /**
     * A default Channel is rendezvous: send suspends until the screen receives. receiveAsFlow
     * hands each event to only one collector, and events already consumed are not replayed.
     */
    private val _uiEvent = Channel<FormsScreenUiEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()

    val accessToken: StateFlow<String> = sessionManager.accessToken

    /**
     * Mirrors uploadClicked and is written only through that property's setter.
     */
    private val _uiState = MutableStateFlow(false)
    /**
     * Decides which back-navigation outcome decideForDialogOnIsFormSubmitted picks.
     */
    var isFormSubmitted: MutableState<Boolean> = mutableStateOf(false)
    val uiState: StateFlow<Boolean> = _uiState.asStateFlow()
    /**
     * Becomes true only after trackScreenView sends its event without throwing. The private setter
     * keeps other classes from changing it.
     */
    var screenHasBeenTracked = false
        private set
    val formLoadedState = mutableStateOf(false)
    /**
     * A snapshot taken in init and on each checkInternetAccess call, not a live connectivity feed.
     */
    val hasInternetAccess = mutableStateOf(false)
    /**
     * Created only by startFormLoadTimer and never cleared in this class, so trackScreenView can
     * still read its duration after cancellation.
     */
    var formLoadTimer: LoadTimer? = null
    /**
     * Set by the timer's finish callback. While it is true, trackScreenView reports the load as
     * unsuccessful.
     */
    var formLoadTimeout = false
    val downloadOrShowPdfFailed = mutableStateOf(false)
    /**
     * downloadAndShowPdf lowers this at the start of each attempt.
     * setShowDownloadOrShowPdfFailedDialog raises it again on failure, together with
     * downloadOrShowPdfFailed.
     */
    val showDownloadOrShowPdfFailed = mutableStateOf(true)
    var uploadClicked: Boolean = false
        set(value) {
            // Pushing into the StateFlow keeps uiState in step with this flag. StateFlow drops a
            // value equal to the current one, so repeated identical writes emit nothing.
            _uiState.update { value }
            field = value
        }

    val showBackDialog = mutableStateOf(false)
    /**
     * Must be assigned before currentService, trackScreenView, the cache invalidators or
     * navigateToWebForm run. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var serviceKey: String

    val appVersion = "6.0.0"
    val androidVersion = buildWrapper.androidVersion
    val deviceName = buildWrapper.deviceName

    /**
     * Raised instead of showBackDialog when the user backs out of a submitted form.
     */
    val triggerCheckShowAppStoreReviewDialog = mutableStateOf(false)

    /**
     * Reads the file's bytes on Dispatchers.IO, attaches them to startUploadData, posts the upload
     * and suspends until the result is ready. The read and the post run as two async jobs in
     * viewModelScope, and the second awaits the first, so the post never starts before the bytes
     * are in place.
     */
    suspend fun uploadFile(
        context: Context,
        filePath: Uri,
        fileResult: MediaFileResult
    ): FinishUploadData {
        // This empty result is returned, without reading the file, when no upload has been
        // prepared.
        val finishUploadData = FinishUploadData("", false, "", 0, "", false)

        if (startUploadData == null) {
            return finishUploadData
        }
        // fileResult is stored before the read, so the later fileBytes assignment lands on this
        // same object.
        startUploadData!!.fileResult = fileResult

        val finishUploadDataReadAsyncJob = viewModelScope.async(Dispatchers.IO) {
            val fileSource = fileResult.fileSource
            var documentIsProtected = false
            var fileContent: ByteArray? = null
            // For this FileSource the URI's path is read directly from the file system. Every
            // other source goes through the content resolver, which also handles content URIs.
            if (fileSource == FileSource.GeniusScan) {
                fileContent = Files.readAllBytes(Paths.get(filePath.path))
            } else {
                val inputStream: InputStream? = context.contentResolver.openInputStream(filePath)
                // A null stream leaves fileContent null and documentIsProtected false.
                fileContent = inputStream?.use { it.readBytes() }
                // ISO-8859-1 maps every byte to exactly one character, so binary content decodes
                // without loss and the search can find the PDF /Encrypt dictionary key. Files from
                // the direct-path branch skip this check and are never flagged as protected.
                val encryptionTypeOfDocument = fileContent?.toString(StandardCharsets.ISO_8859_1)
                documentIsProtected = encryptionTypeOfDocument?.contains("/Encrypt") ?: false
            }
            Pair(fileContent, documentIsProtected)
        }

        val finishUploadDataAsyncJob = viewModelScope.async(Dispatchers.IO) {
            val pairOfDocuments = finishUploadDataReadAsyncJob.await()
            val fileByteArray = pairOfDocuments.first
            val documentIsProtected = pairOfDocuments.second
            startUploadData!!.fileResult!!.fileBytes = fileByteArray

            // A protected document is not uploaded. The result carries the field name with the
            // last flag set to true, and the backend is not called.
            return@async if (documentIsProtected) {
                FinishUploadData(startUploadData!!.fieldName, false, "", 0, "", true)
            } else {
                backendConnection.postFileUpload(startUploadData!!)
            }
        }

        // wait for upload to finish
        val result = finishUploadDataAsyncJob.await()
        // Cleared after every completed upload, protected or not, so a second call without new
        // StartUploadData returns the empty result.
        startUploadData = null
        return result
    }

    /**
     * Demo mode yields a fixed contact form regardless of serviceKey. Otherwise the service comes
     * from serviceRegistry, which requires serviceKey to be set.
     */
    val currentService: ServiceListItem get() {
        return if (demoModeState.isDemoModeActive.value) {
            ServiceListItem(
                title = "Demo Mode",
                serviceUrl = "/de/kontakt/nachricht-schreiben"
            )
        } else {
            val service = serviceRegistry.getService(serviceKey)
            Timber.d("Forms page loading: " + service.serviceUrl)
            service
        }
    }

    /**
     * Only the Contact and Adress service keys clear the profile cache; any other key leaves it
     * untouched.
     */
    fun invalidateProfileCacheIfContactOrAdressForm() {
        if (serviceKey == ServiceKey.Contact.keyValue || serviceKey == ServiceKey.Adress.keyValue) {
            profileRepository.invalidateProfileApiDtoCache()
        }
    }

    /**
     * Only the MeasureBooking service key clears the bonus measures cache.
     */
    fun invalidateMeasureCacheIfContactForm() {
        if (serviceKey == ServiceKey.MeasureBooking.keyValue) {
            bonusRepository.invalidateBonusMeasuresApiDtoCache()
        }
    }

    /**
     * Returns the file name and where the file is stored.
     */
    @SuppressLint("Range")
    fun getFileDisplayName(context: Context, contentUri: Uri): String? {
        // Non-content URIs return null without a query. For content URIs the DISPLAY_NAME column
        // wins and DATA is the fallback. The URI's last path segment is used when the cursor has
        // no row or both columns are null, so a provider with no row for .../document/42 yields
        // 42.
        var result: String? = null
        if (contentUri.scheme != null && contentUri.scheme!! == "content") {
            val columnNames = arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME)
            val cursor: Cursor? = context.contentResolver.query(contentUri, columnNames, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = getDisplayName(cursor)
                }
            } finally {
                // Closed in finally so the cursor is released even when reading a column throws.
                cursor?.close()
            }
            if (result == null) {
                result = contentUri.lastPathSegment
            }
        }
        return result
    }

    private fun getDisplayName(cursor: Cursor): String? {
        val displayNameFromDisplayNameColumn = readDisplayNameFromCursor(cursor, MediaStore.MediaColumns.DISPLAY_NAME)
        return if (displayNameFromDisplayNameColumn == null) {
            readDisplayNameFromCursor(cursor, MediaStore.Images.ImageColumns.DATA)
        } else {
            displayNameFromDisplayNameColumn
        }
    }

    private fun readDisplayNameFromCursor(cursor: Cursor, columnName: String): String? {
        val columnIndex = cursor.getColumnIndex(columnName)
        // getColumnIndex returns -1 for a column the provider did not return, which is why the
        // Range lint check is suppressed on getFileDisplayName. Here -1 maps to null so
        // getDisplayName can fall back to the next column.
        return if (columnIndex != -1) {
            cursor.getString(columnIndex)
        } else {
            null
        }
    }

    fun startListenerForScanResult(onScanResultUpdated: (scanResult: ScanResult?) -> Unit) {
        // Each scan result, null included, is passed unchanged to the caller's callback.
        documentScanner.registerListenerForScanResult { scanResult ->
            onScanResultUpdated(scanResult)
        }
    }

    // region Loading and tracking
    fun startFormLoadTimer(onTimerFinishEvent: () -> Unit) {
        // Only the first call creates and starts a timer. Later calls, even after
        // cancelFormLoadTimer, neither restart nor replace it.
        if (formLoadTimer == null) {
            formLoadTimer = LoadTimer(FORM_LOAD_TIMEOUT, FORM_LOAD_TIMEOUT) {
                // Set before the callback, so a trackScreenView run from inside onTimerFinishEvent
                // already reports the load as failed.
                formLoadTimeout = true
                onTimerFinishEvent()
            }
            formLoadTimer?.startTimer()
        }
    }

    fun cancelFormLoadTimer() {
        formLoadTimer?.cancelTimer()
    }

    fun trackScreenView() {
        try {
            // With no timer started, the duration is reported as 0.
            val duration: Int = formLoadTimer?.timerDuration() ?: 0
            val successfullyLoaded: Boolean = !formLoadTimeout
            // Looked up directly from serviceRegistry by serviceKey, so in demo mode this does not
            // use the demo item that currentService returns.
            val currentService = serviceRegistry.getService(serviceKey)
            val trackingData = TrackingHelper.createFormViewEvent(
                currentService,
                duration,
                successfullyLoaded
            )
            trackingManager.trackEvent("page.display", trackingData)
            screenHasBeenTracked = true
        } catch (e: Exception) {
            // A failure is only logged, and screenHasBeenTracked keeps its previous value.
            logger.error("Error occurred in trackScreenView.", e)
        }
    }
    // endregion

    //region download or show pdf
    internal fun downloadAndShowPdf(pdfUrl: String, activity: Context?) {
        // Registers a receiver for ACTION_DOWNLOAD_COMPLETE and then enqueues the PDF with
        // DownloadManager. When a completion broadcast arrives, the receiver opens the file
        // through showPdfDocument and unregisters itself. Any exception along the way is logged
        // and turns on the failure dialog through setShowDownloadOrShowPdfFailedDialog.
        try {
            if(!downloadOrShowPdfFailed.value) {
                downloadOrShowPdfFailed.value = true
            }
            // Lowered for this attempt and raised again only by
            // setShowDownloadOrShowPdfFailedDialog.
            showDownloadOrShowPdfFailed.value = false
            var downloadId: Long? = null
            // A null activity makes this cast throw, which the outer catch turns into the failure
            // dialog.
            val downloadManager = activity?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The lambda captures downloadId as a variable, so it sees the id assigned after
            // enqueue. A broadcast arriving before that assignment finds null, and showPdfDocument
            // reports the failure.
            val onDownloadCompleteReceiver = OnDownloadCompleteReceiver { broadcastReceiver ->
                showPdfDocument(downloadId, downloadManager, activity)
                activity.unregisterReceiver(broadcastReceiver)
            }
            val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            // Registering before enqueue means a fast download cannot complete before the receiver
            // is listening.
            ContextCompat.registerReceiver(activity, onDownloadCompleteReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED)
            downloadId = try {
                startDocumentDownload(pdfUrl, downloadManager)
            } catch (exception: Exception) {
                // If enqueue fails, the receiver is removed before rethrowing, so none stays
                // registered for a download that never started.
                activity.unregisterReceiver(onDownloadCompleteReceiver)
                throw exception
            }
        } catch (exception: Exception) {
            logger.error("Issue with download or showing a pdf in a web form: ${exception.message}")
            setShowDownloadOrShowPdfFailedDialog()
        }

    }

    private fun startDocumentDownload(fileUrl: String, downloadManager: DownloadManager): Long {
        // The file goes into the public Downloads directory, named webdocument_ plus the current
        // UTC day in yyyy-MM-dd form plus .pdf. The session's current access token is sent as a
        // Bearer header. The returned DownloadManager id is what showPdfDocument later resolves to
        // a URI.
        val currentUtcDate = LocalDate.now(ZoneOffset.UTC)
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val formattedUtcDate = currentUtcDate.format(formatter)
        val fileName = "webdocument_$formattedUtcDate.pdf"
        val sourceUri = fileUrl.toUri()
        val request = DownloadManager.Request(sourceUri)
        request.addRequestHeader("Accept", "application/pdf")
        request.addRequestHeader("Authorization", "Bearer ${sessionManager.currentAccessToken()}")
        request.setMimeType("application/pdf")
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        return downloadManager.enqueue(request)
    }

    private fun showPdfDocument(pdfId: Long?, downloadManager: DownloadManager, activity: Context) {
        // A null id means the completion broadcast arrived before enqueue returned an id.
        if (pdfId == null) {
            logger.error("Android show pdf file failed, because document Id was null.")
            setShowDownloadOrShowPdfFailedDialog()
        } else {
            val pdfUri = downloadManager.getUriForDownloadedFile(pdfId)
            // A false return from the viewer service shows the same failure dialog as a missing
            // id.
            val openPdfExternalViewerSuccess = pdfViewerService.openPdfInExternalViewer(activity, pdfUri)
            if (!openPdfExternalViewerSuccess) {
                setShowDownloadOrShowPdfFailedDialog()
            }
        }
    }

    /**
     * Raises both PDF failure flags. It is the only place in this class that sets
     * showDownloadOrShowPdfFailed back to true.
     */
    private fun setShowDownloadOrShowPdfFailedDialog() {
        if (!showDownloadOrShowPdfFailed.value) {
            showDownloadOrShowPdfFailed.value = true
        }
        downloadOrShowPdfFailed.value = true
    }
    //endregion

    // region AccessChecks and Navigation
    fun checkInternetAccess() {
        hasInternetAccess.value = networkConnectivityService.hasInternetAccess()
    }

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below
     * hasInternetAccess, which checkInternetAccess writes. Moved above it, the write would hit an
     * uninitialized property.
     */
    init {
        logger.withContext(this::class)
        logger.info("----- Entering screen -----")
        checkInternetAccess()
    }

    internal fun getAccessToken(): String? {
        return sessionManager.currentAccessToken()
    }

    internal suspend fun getZitadelToken(): String {
        // A missing provider, a failed result and a successful result with a null value all give
        // an empty string.
        return when (val tokenResult = zitadelTokenProvider?.getAccessToken()) {
            is ResultWrapper.Success -> tokenResult.value ?: ""
            is ResultWrapper.Failure -> ""
            else ->  {
                ""
            }
        }
    }

    internal fun isDataPrivacy(url: String): Boolean {
        val dataPrivacyService = serviceRegistry.getService(ServiceKey.DataProtection.keyValue)
        // A root URL is rejected because almost every URL contains "/", so the contains check
        // would match everything.
        if( dataPrivacyService.serviceUrl == "/"){
            return false
        }
        // This is a substring match, so any URL that includes the privacy service path, for
        // example with a query appended, counts as the privacy page.
        if (url.contains(dataPrivacyService.serviceUrl)) {
            return true
        }
        return false
    }

    val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_STOP) {
            logger.info("----- Leaving screen -----")
        }
    }

    internal fun navigateToWebForm() {
        // Removing the existing WebForm entry for this key, inclusive, means the form is opened as
        // a fresh destination rather than stacked on itself.
        navigator.popBackStack(navigationTarget = NavigationWebForm.WebForm(serviceKey), inclusive = true)
        navigateToWebForm(serviceKey, false)
    }

    internal fun navigateToDataPrivacy() {
        viewModelScope.launch {
            // send suspends until the screen collects from uiEvent, so this coroutine stays
            // pending while nothing collects. It ends when viewModelScope is cancelled.
            _uiEvent.send(FormsScreenUiEvent.OpenCustomTabWithUri(getPrivacyPolicyLinkUseCase.invoke()))
        }
    }

    internal fun topBarBackButtonAction() {
        decideForDialogOnIsFormSubmitted()
    }

    fun backHandlerMethod() {
        decideForDialogOnIsFormSubmitted()
    }

    /**
     * Shared by the top bar back button and the system back handler. A submitted form raises the
     * review-dialog trigger, and an unsubmitted one raises showBackDialog.
     */
    private fun decideForDialogOnIsFormSubmitted() {
        if (isFormSubmitted.value) {
            triggerCheckShowAppStoreReviewDialog.value = true
        } else {
            showBackDialog.value = true
        }
    }
    // endregion
}
