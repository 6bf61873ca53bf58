package com.selrorel.camera

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.zalmerex.scanflow.ScanResult

/**
 * Initializes the Genius Scan SDK and handle the scan request.
 *
 * @see [DocumentScannerImpl] for an implementation that connects the Genius Scan SDK.
 */
interface DocumentScanner {
    /**
     * Initializes the document scanner with the given license key.
     *
     * @param mainActivityContext The main activity context.
     * @param licenseKey The license key for the Genius Scan SDK.
     */
    fun initialize(
        mainActivityContext: Context,
        licenseKey: String
    )

    /**
     * Starts the document scanning process.
     *
     * @param activity The activity requesting the scan.
     */
    fun startScanning(activity: Activity)

    /**
     * Processes the result from the scanning activity.
     *
     * @param resultCode The result code.
     * @param data The result data.
     */
    fun processActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent
    )

    /**
     * Registers a listener for scan results.
     *
     * @param listener The callback to receive the scan result.
     */
    fun registerListenerForScanResult(listener: (ScanResult?) -> Unit)
}
