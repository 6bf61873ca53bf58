package com.selrorel.services.views

import android.net.Uri
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.selrorel.appStoreReview.views.AppStoreReviewDialog
import com.selrorel.common.core.model.services.FileSource
import com.selrorel.common.networking.model.services.MediaFileResult
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.customtab.openCustomTabWithUri
import com.selrorel.common.ui.components.dialogs.CustomDialog
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.components.indicators.LoadingIndicator
import com.selrorel.common.ui.util.ObserveAsEvents
import com.selrorel.common.ui.util.ViewModelLifecycle
import com.selrorel.services.FormsWebViewClient
import com.selrorel.services.FormsWebViewHolder
import com.selrorel.services.viewModels.FormsScreenUiEvent
import com.selrorel.services.viewModels.FormsViewModel
import java.net.URLDecoder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private const val SCREEN_TEST_ID = "WebFormScreen"

@Composable
fun WebFormScreen(serviceKey: String, loadUrl: Boolean, webViewHolder: FormsWebViewHolder, onLifecycleEvent: (Lifecycle.Event, Map<String, String>) -> Unit) {
	// The view model stored on the holder is reused unless a fresh load is requested or none is
	// stored yet, so the retained WebView keeps talking to the same view model.
	val formsViewModel: FormsViewModel = if (loadUrl || webViewHolder.formsViewModel == null) hiltViewModel() else webViewHolder.formsViewModel!!
	// rememberSaveable keeps this flag across recompositions and configuration changes, so the
	// form URL is requested at most once per load request.
	val loadFormState = rememberSaveable { mutableStateOf(loadUrl) }
	formsViewModel.serviceKey = serviceKey
	val title = formsViewModel.currentService.title
	val lifecycleOwner = LocalLifecycleOwner.current
	ViewModelLifecycle(lifecycleOwner, formsViewModel.lifecycleObserver)
	
	val context = LocalContext.current
	val webFormLoading = LoadingIndicator.isLoading()
	val javascriptInterface = webViewHolder.getJavascriptInterface(formsViewModel)
	val scope = rememberCoroutineScope()
	
	ObserveAsEvents(formsViewModel.uiEvent) {
		when (it) {
			is FormsScreenUiEvent.OpenCustomTabWithUri -> {
				openCustomTabWithUri(context, it.uri)
			}
		}
	}
	
	if (formsViewModel.hasInternetAccess.value) {
		webViewHolder.setWebViewClient(FormsWebViewClient(formsViewModel, context, scope))
		TopBarView(
			title,
			backButtonAction = {formsViewModel.topBarBackButtonAction()},
		) {
			AndroidView(
				factory = {
					if (loadFormState.value) {
						// The flag is cleared before loading, so a later run of the factory only
						// returns the existing WebView without reloading it.
						loadFormState.value = false
						webFormLoading.value = true
						// The timer only marks the form as loaded while the indicator is still on,
						// which lets the block further down stop the loading state.
						formsViewModel.startFormLoadTimer { if (webFormLoading.value) formsViewModel.formLoadedState.value = true }
						val service = formsViewModel.currentService
						formsViewModel.invalidateProfileCacheIfContactOrAdressForm()
						formsViewModel.invalidateMeasureCacheIfContactForm()
						// The stored service URL is URL-encoded and is decoded before being
						// appended to the host, for example "%2Fforms%2Fa" becomes "/forms/a".
						val serviceUrl = URLDecoder.decode(service.serviceUrl, "UTF-8")
						// The tokens are read inside the coroutine, so the load starts after the
						// factory has already returned the WebView.
						scope.launch {
							val uri = "https://app.test.example" + serviceUrl
							val accessToken = formsViewModel.getAccessToken() ?: ""
							val zitadelToken = formsViewModel.getZitadelToken()
							webViewHolder.loadUrl(uri, accessToken, zitadelToken)
						}
					}
					
					webViewHolder.webView
				},
				update = {},
			)
		}
	} else {
		// While offline no WebView is shown; the primary button checks the connection again and
		// the secondary one leaves the screen.
		ConnectionIssueDialog(
			primaryButtonAction = { formsViewModel.checkInternetAccess() },
			secondaryButtonAction = { formsViewModel.navigateUp() },
			onLifecycleEvent = onLifecycleEvent
		)
	}

	val isActive = rememberSaveable { mutableStateOf(false) }
	// GetContent delivers null when the picker is cancelled; isActive is reset in every case so
	// the upload modal closes.
	val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent()) { uri: Uri? ->
		if (uri != null) {
			val startUploadData = formsViewModel.startUploadData
			val displayName = formsViewModel.getFileDisplayName(context, uri)
			// A pick is dropped when no upload was requested by the page or the file name cannot
			// be resolved.
			if (startUploadData != null && displayName != null) {
				startUploadData.fileResult = MediaFileResult(null, displayName, FileSource.FilePicker, true)
				
				// The page is told that the upload has started before the coroutine uploads the
				// file and reports the result through finishUpload.
				javascriptInterface.startUploadEvent(startUploadData)
				scope.launch {
					val finishUploadData = formsViewModel.uploadFile(context, uri, startUploadData.fileResult!!)
					javascriptInterface.finishUpload(finishUploadData)
				}
			}
		}
		isActive.value = false
	}
	
	BackHandler {formsViewModel.backHandlerMethod()}

	val leaveFormDialogData = DialogData(
		primaryButtonText = stringResource(R.string.FormsViewModel_LeaveFormPositive),
		primaryButtonAction = {
			formsViewModel.showBackDialog.value = false
			webFormLoading.value = false
			formsViewModel.navigateUpAndSetReloadFlag()
		},
		secondaryButtonText = stringResource(R.string.FormsViewModel_LeaveFormNegative),
		secondaryButtonAction = {
			formsViewModel.showBackDialog.value = false
		},
		text = stringResource(R.string.FormsViewModel_LeaveFormText),
		title = stringResource(R.string.FormsViewModel_LeaveFormTitle),
		testTag = "$SCREEN_TEST_ID-LeaveForm",
		dismissable = false,
		trackingData = TrackingHelper.createScreenViewEvent("native", "pop-up", stringResource(R.string.FormsViewModel_LeaveFormTitle), title)
	)
	CustomDialog(data = leaveFormDialogData, isVisible = formsViewModel.showBackDialog.value, onLifecycleEvent = onLifecycleEvent)
	// This block runs on every recomposition while the flag is set, so the timer is cancelled each
	// time and tracking is guarded.
	if (formsViewModel.formLoadedState.value) {
		formsViewModel.cancelFormLoadTimer()
		if (!formsViewModel.screenHasBeenTracked) formsViewModel.trackScreenView()
		webFormLoading.value = false
		if (formsViewModel.formLoadTimeout) {
			val webView = webViewHolder.webView
			// A View can only have one parent, so the WebView is detached here to be attached
			// again later.
			webView.parent?.let { parent -> (parent as? ViewGroup)?.removeView(webView) }
			ConnectionIssueDialog(
				primaryButtonAction = { formsViewModel.navigateToWebForm() },
				secondaryButtonAction = { formsViewModel.navigateUp() },
				onLifecycleEvent = onLifecycleEvent
			)
		}
	}

	if (isActive.value) {
		// This is called on every recomposition while the upload modal is shown.
		formsViewModel.startListenerForScanResult { result ->
			if (result != null) {
				val startUploadData = formsViewModel.startUploadData
				if (startUploadData != null) {
					result.multiPageDocument?.let { document ->
						startUploadData.fileResult = MediaFileResult(null, document.name, FileSource.GeniusScan, true)
						
						javascriptInterface.startUploadEvent(startUploadData)
						scope.launch {
							val finishUploadData = formsViewModel.uploadFile(context, Uri.parse(document.absolutePath), startUploadData.fileResult!!)
							javascriptInterface.finishUpload(finishUploadData)
						}
					}
				}
			}
			isActive.value = false
		}
		UploadFileModalView(launcher, { isActive.value = false }, testTag = "$SCREEN_TEST_ID-UploadFileModal")
		
	}

	// repeatOnLifecycle restarts collection each time the screen reaches STARTED and cancels it at
	// STOPPED.
	LaunchedEffect(Unit) {
		lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
			launch {
				formsViewModel.uiState.collectLatest { uiState ->
					if (uiState) {
						// A true state opens the upload modal and resets the click flag.
						formsViewModel.uploadClicked = false
						isActive.value = true
					}
				}
			}
		}
	}

	if (formsViewModel.downloadOrShowPdfFailed.value) {
		CustomDialog(data = DialogData(
			primaryButtonText = stringResource(R.string.WebFormViewModel_DownloadErrorDialogButton),
			primaryButtonAction = {
				formsViewModel.showDownloadOrShowPdfFailed.value = false
			},
			text = stringResource(R.string.WebFormViewModel_DownloadErrorDialogText),
			title = stringResource(R.string.WebFormViewModel_DownloadErrorDialogTitle),
			testTag = "$SCREEN_TEST_ID-DownloadError",
			trackingData = TrackingHelper.createScreenViewEvent("native", "pop-up", "Error - ${stringResource(R.string.WebFormViewModel_DownloadErrorDialogTitle)}", stringResource(R.string.TrackingManager_GenericDialogCat1),
				stringResource(R.string.TrackingManager_GenericDialogCat2)
			),
		), isVisible = formsViewModel.showDownloadOrShowPdfFailed.value, onLifecycleEvent = onLifecycleEvent)
	}

	val triggerReview = formsViewModel.triggerCheckShowAppStoreReviewDialog.value
	AppStoreReviewDialog(onTriggerCheckShowAppStoreReviewDialog = { formsViewModel.triggerCheckShowAppStoreReviewDialog.value = false }, triggerCheckShowAppStoreReviewDialog = triggerReview, continueAction = { formsViewModel.navigateUpAndSetReloadFlag() })
}

/**
 * Used both when there is no connection and when the form load times out.
 */
@Composable
private fun ConnectionIssueDialog(
	primaryButtonAction: () -> Unit,
	secondaryButtonAction: () -> Unit,
	onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)? = null
) {
	
	CustomDialog(data = DialogData(
		title = stringResource(R.string.TimeoutDialog_Title),
		text = stringResource(R.string.TimeoutDialog_Text),
		primaryButtonText = stringResource(R.string.TimeoutDialog_PrimaryButton),
		primaryButtonAction = { primaryButtonAction() },
		secondaryButtonText = stringResource(R.string.TimeoutDialog_SecondaryButton),
		secondaryButtonAction = { secondaryButtonAction() },
		testTag = "$SCREEN_TEST_ID-LoadConnectionProblem",
		trackingData = TrackingHelper.createScreenViewEvent("native", "pop-up", "Error - ${stringResource(R.string.WebFormViewModel_TimeoutTitle)}", stringResource(R.string.TrackingManager_GenericDialogCat1), stringResource(R.string.TrackingManager_GenericDialogCat2))
	), onLifecycleEvent = onLifecycleEvent)
	
}
