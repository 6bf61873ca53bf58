/*
 * Backs the upload-source pop-up. It logs entry when created and exit on ON_STOP, sends one
 * page-display event per ViewModel instance, and starts the document scanner when taking a
 * picture.
 */
package com.selrorel.services.viewModels

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.camera.DocumentScanner
import com.selrorel.common.logging.Logger
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.tracking.TrackingManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class UploadFileModalViewModel @Inject constructor(
    private val documentScanner: DocumentScanner,
    private val logger: Logger,
    private val trackingManager: TrackingManager
) : ViewModel() {

    init {
        logger.withContext(this::class)
        logger.info("----- Entering screen -----")
        // trackScreenView runs from init through viewModelScope, so it happens once per ViewModel
        // instance.
        viewModelScope.launch { trackScreenView() }
    }

    val lifecycleObserver: LifecycleEventObserver =
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                logger.info("----- Leaving screen -----")
            }
        }

    fun takePicture(activity: Activity) {
        // Results are not returned here. They reach whatever listener is registered on
        // DocumentScanner, as FormsViewModel.startListenerForScanResult does.
        documentScanner.startScanning(activity)
    }

    fun trackScreenView() {
        try {
            trackingManager.trackEvent(
                "page.display",
                TrackingHelper.createScreenViewEvent(
                    "native",
                    "pop-up",
                    "Upload Data Selection",
                    "Upload"
                )
            )
        } catch (e: Exception) {
            // Tracking failures are logged and swallowed, so they do not escape the coroutine
            // launched in init.
            logger.error("TrackScreenView: ${e.message}")
        }
    }
}
