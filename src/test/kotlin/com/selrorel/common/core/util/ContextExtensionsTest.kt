/*
 * Checks launchPlayStore on a device where only a registered browser handles https view intents.
 * Activity checking is on, so the started intent must resolve. That intent must be the Play Store
 * web page for the package, and isAppInstalled must report the same package as absent.
 */
package com.selrorel.common.core.util

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContextExtensionsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun playStoreFallsBackToWebPageWithoutStore() {
        // With activity checking on, starting an intent that no registered activity resolves
        // fails, so only intents the fake browser's filter matches can start.
        shadowOf(app).checkActivities(true)
        val browser = ComponentName("browser", "Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        // The filter also needs CATEGORY_DEFAULT, because implicit intents passed to startActivity
        // are resolved with the default category added.
        shadowOf(app.packageManager).addIntentFilterForActivity(
            browser,
            IntentFilter(Intent.ACTION_VIEW).apply {
                addDataScheme("https")
                addCategory(Intent.CATEGORY_DEFAULT)
            },
        )
        app.launchPlayStore("com.example.other")

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(
            "https://play.google.com/store/apps/details?id=com.example.other",
            opened.data.toString(),
        )
        // No package was installed through the package manager shadow, so the package counts as
        // not installed.
        assertFalse(app.isAppInstalled("com.example.other"))
    }
}
