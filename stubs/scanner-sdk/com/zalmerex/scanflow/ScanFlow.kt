// Stand-in for the document scanner SDK's scan flow: it starts the scan activity for a result (request
// code 42) and reads that result. Without a licence (see ZalmeRex) the activity ends with a licence
// error, which getScanResultFromActivityResult throws.
package com.zalmerex.scanflow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import java.io.File

object ScanFlow {
    internal const val EXTRA_CONFIGURATION = "com.zalmerex.scanflow.configuration"
    internal const val EXTRA_ERROR = "com.zalmerex.scanflow.error"
    internal const val EXTRA_DOCUMENT = "com.zalmerex.scanflow.document"
    private const val REQUEST_CODE = 42

    fun scanWithConfiguration(activity: Activity, configuration: ScanConfiguration) {
        val intent = Intent(activity, ScanActivity::class.java)
            .putExtra(EXTRA_CONFIGURATION, configuration)
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    fun getScanResultFromActivityResult(data: Intent): ScanResult {
        data.getStringExtra(EXTRA_ERROR)?.let { throw IllegalStateException(it) }
        return ScanResult(data.getStringExtra(EXTRA_DOCUMENT)?.let(::File))
    }
}

/** The scan screen: unlicensed, it ends at once with the licence error. */
class ScanActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, Intent().putExtra(ScanFlow.EXTRA_ERROR, "No valid licence key has been set"))
        finish()
    }
}
