/*
 * Checks the software licence screen and that the usage-statistics switch governs screen tracking,
 * measured by counting log entries under the analytics tag. With tracking switched off, a licence
 * visit must add no entries, and the screen must reopen off as stored. After switching it on, a
 * licence visit must add entries again. back returns to the legal section between steps.
 */
package com.selrorel.feature.profile

import com.selrorel.AppScreen
import com.selrorel.MainActivity
import com.selrorel.login.Login
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Job 22 signed in (the legal notice: LegalInformationTest): the software licences; usage statistics switch the tracking off and on. */
@RunWith(RobolectricTestRunner::class)
class UsageStatisticsTest {
    @Test
    fun licencesListTheLibrariesAndUsageStatisticsSwitchTheTracking() {
        val main = Login.toDashboard()
        Login.toProfile(main)
        // Counts entries under the analytics log tag; a change across a screen visit means that
        // visit was tracked.
        fun tracked() = ShadowLog.getLogsForTag("PianoAnalytics").size
        AppScreen.click("Software-Lizenzen")
        AppScreen.await("Open-Source-Software")
        AppScreen.await("Activity Compose")
        back(main)

        AppScreen.click("Nutzungsstatistik")
        assertTrue(AppScreen.settle { "Aktiviert" in it }.contains("Aktiviert"))
        AppScreen.click("Nutzungsstatistik erlauben")
        AppScreen.settle { "Deaktiviert" in it && "Aktiviert" !in it }
        back(main)
        val optedOut = tracked()
        AppScreen.click("Software-Lizenzen")
        AppScreen.await("Open-Source-Software")
        assertEquals(optedOut, tracked())
        back(main)

        // the consent as stored: the screen opens switched off; switched on, the screens are tracked again
        AppScreen.click("Nutzungsstatistik")
        // Waits until the legal list has gone and the switch is shown, so the reopened state is
        // read from the statistics screen.
        val reopened = AppScreen.settle { "Rechtliches" !in it && "Nutzungsstatistik erlauben" in it }
        assertTrue(reopened.toString(), "Deaktiviert" in reopened && "Aktiviert" !in reopened)
        AppScreen.click("Nutzungsstatistik erlauben")
        AppScreen.settle { "Aktiviert" in it }
        back(main)
        AppScreen.click("Software-Lizenzen")
        AppScreen.await("Open-Source-Software")
        assertTrue(tracked() > optedOut)
    }

    private fun back(main: MainActivity) {
        main.onBackPressedDispatcher.onBackPressed()
        AppScreen.await("Rechtliches")
    }
}
