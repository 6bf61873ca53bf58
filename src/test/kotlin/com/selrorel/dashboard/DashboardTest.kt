/*
 * Logs in to the dashboard, reads the tiles' accessibility descriptions and checks six of them,
 * including the inbox tile's unread count. It then taps link tiles and inspects the intents the
 * activity started. The ePA tile is tapped twice: first with no such package installed, expecting
 * a market link, then after the package and a launcher activity are registered with the package
 * manager shadow, expecting that package to start.
 */
package com.selrorel.dashboard

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import com.selrorel.AppScreen
import com.selrorel.Backend
import com.selrorel.login.Login
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // the tile grid is lazy: a tall screen composes every tile
class DashboardTest {
    @Test
    fun greetsByFirstNameShowsTilesWithUnreadBadgeAndOpensLinks() {
        // Starts from the backend's reset state, which the expected unread count depends on.
        Backend.reset()
        val main = Login.toDashboard()
        AppScreen.await("Hallo Max!")
        // The expected entries are whole descriptions, so the inbox entry only matches with its
        // badge text "2 ungelesene Nachrichten" included.
        val tiles = AppScreen.descriptions()
        listOf(
            "Meine Vorgänge, Kachel", "Postfach, Kachel 2 ungelesene Nachrichten", "Krankmeldungen, Kachel",
            "Professionelle Zahnreinigung, Kachel", "Osteopathie, Kachel", "Kontakt, Kachel",
        ).forEach { assertTrue("$it in $tiles", it in tiles) }

        AppScreen.tap("Zur Website, Kachel")
        assertEquals("https://www.test.health-insurer.example", shadowOf(main).nextStartedActivity.data.toString())

        // ePA app not installed: its store page; installed: the app itself
        AppScreen.tap("Elektronische Patientenakte, Kachel")
        assertEquals("market://details?id=$EPA", shadowOf(main).nextStartedActivity.data.toString())
        val epa = ComponentName(EPA, "$EPA.Main")
        // Installs the package and gives it an activity with a MAIN/LAUNCHER filter, so the
        // package both counts as installed and has a launcher activity to start.
        shadowOf(main.packageManager).installPackage(PackageInfo().apply { packageName = EPA })
        shadowOf(main.packageManager).addActivityIfNotPresent(epa)
        shadowOf(main.packageManager).addIntentFilterForActivity(
            epa, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) },
        )
        AppScreen.tap("Elektronische Patientenakte, Kachel")
        // nextStartedActivity consumes each recorded intent, so this reads the intent from the
        // second ePA tap, not the one checked above.
        assertEquals(EPA, shadowOf(main).nextStartedActivity.component?.packageName)
    }

    private companion object {
        const val EPA = "com.teltalio.epa.selroRelGesund"
    }
}
