/*
 * Runs the document scanner end to end under Robolectric. The test initialises the scanner,
 * registers a result listener and starts a scan from a bare activity. It then builds the activity
 * the scanner launched and passes that activity's result back through processActivityResult. The
 * listener must have received exactly one null result, and a file already in the external files
 * directory must still exist after initialisation.
 */
package com.selrorel.camera

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.selrorel.common.logging.LoggerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DocumentScannerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun scanEndsBehindTheLicenceCheck() {
        // The file is written before initialize, so the assertion below can tell whether
        // initialisation touched the external files directory.
        val leftover = File(app.getExternalFilesDir(null), "old.pdf").apply { writeText("x") }
        val scanner = DocumentScannerImpl(LoggerImpl(app))
        scanner.initialize(app, licenseKey = "")
        // the licence is refused before the clean-up runs
        assertTrue(leftover.exists())

        val results = mutableListOf<Any?>()
        scanner.registerListenerForScanResult { results.add(it) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        scanner.startScanning(activity)

        // The shadow records the scanner's start-for-result instead of running it, so the test
        // builds and sets up the recorded activity class with the same intent itself.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(42, started.requestCode)
        val scan = Robolectric.buildActivity(
            Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent,
        ).setup().get()
        val result = shadowOf(scan)
        // The result code and intent are whatever the scan activity set during setup; listOf(null)
        // below means the listener ran once, with null.
        scanner.processActivityResult(started.requestCode, result.resultCode, result.resultIntent)
        assertEquals(listOf(null), results)
    }
}
