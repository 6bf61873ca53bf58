package com.selrorel.camera

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.selrorel.common.logging.Logger
import com.zalmerex.core.ZalmeRex
import com.zalmerex.scanflow.ScanConfiguration
import com.zalmerex.scanflow.ScanFlow
import com.zalmerex.scanflow.ScanResult

import io.sentry.android.core.SentryLogcatAdapter

import javax.inject.Inject

/**
 * Implementation of [DocumentScanner] that initializes the Genius Scan SDK.
 *
 * [ScanFlow] is used to start the scanning process. When starting the scan, the [ScanConfiguration] is set to use the
 * camera and have several configurations as the [ScanConfiguration.Filter], the [ScanConfiguration.FlashMode], the user can select
 * multiple pages and should not see a button to select an image of a gallery.
 */
class DocumentScannerImpl @Inject constructor(
    private val logger: Logger
) : DocumentScanner {

    /**
     * Kept so cleanFiles can reach the external files directory. It stays null until initialize is
     * called.
     */
    private var mainActivityContext: Context? = null
    private var scanResultListener: ((ScanResult?) -> Unit)? = null

    override fun initialize(
        mainActivityContext: Context,
        licenseKey: String
    ) {
        try {
            // Stored before the license call, so the context is kept even if setLicenseKey throws.
            this.mainActivityContext = mainActivityContext
            ZalmeRex.setLicenseKey(
                context = mainActivityContext,
                licenseKey = licenseKey,
                shouldStartMetering = true
            )

            // delete all old photos and pdf files left in the external files directory
            cleanFiles()
        } catch (e: Exception) {
            // This catch also covers failures in cleanFiles. Neither failure is rethrown to the
            // caller.
            logger.withContext(mainActivityContext::class)
            logger.error("Setting license key for Genius Scan SDK failed.", e)
        }
    }

    override fun startScanning(
        activity: Activity,
    ) {
        val scanConfiguration = ScanConfiguration()
        scanConfiguration.defaultFilter = ScanConfiguration.Filter.NONE
        scanConfiguration.defaultFlashMode = ScanConfiguration.FlashMode.AUTO
        scanConfiguration.multiPage = true
        scanConfiguration.source = ScanConfiguration.Source.CAMERA
        scanConfiguration.photoLibraryButtonHidden = true

        ScanFlow.scanWithConfiguration(activity, scanConfiguration)
    }

    override fun processActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent
    ) {
        // Result codes other than OK and CANCELED do not call the listener at all.
        when (resultCode) {
            Activity.RESULT_CANCELED -> scanResultListener?.invoke(null)
            Activity.RESULT_OK -> {
                try {
                    // A parse failure is reported as null, so the listener sees the same value for
                    // a cancelled scan and a failed one.
                    val scanResult = ScanFlow.getScanResultFromActivityResult(data)
                    scanResultListener?.invoke(scanResult)
                } catch (ex: Exception) {
                    SentryLogcatAdapter.e(
                        "DocumentScanner",
                        "There was an error during the scan flow. Check the exception for more details.: ${ex.message}"
                    )
                    scanResultListener?.invoke(null)
                }

            }
        }
    }

    override fun registerListenerForScanResult(listener: (ScanResult?) -> Unit) {
        // Only one listener is held, and a new registration replaces the previous one. Results
        // that arrive while no listener is set are dropped.
        scanResultListener = listener
    }

    private fun cleanFiles() {
        // Only top-level files are removed, and the extension match is case-sensitive. With no
        // context or no external storage this does nothing. The result of each delete is ignored.
        val files = mainActivityContext?.getExternalFilesDir(null)?.listFiles()
        val filteredNames = files?.filter { file ->
            file.name.endsWith(".jpg") || file.name.endsWith(".pdf")
        }
        filteredNames?.forEach { file ->
            file.delete()
        }
    }
}
