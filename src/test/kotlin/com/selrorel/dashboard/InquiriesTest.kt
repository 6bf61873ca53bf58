package com.selrorel.dashboard

import com.selrorel.AppScreen
import com.selrorel.login.Login
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class InquiriesTest {
    @Test
    fun listsInquiriesWithTheirStatusInPagesOfTen() {
        Login.toDashboard()
        AppScreen.await("Hallo Max!")
        AppScreen.tap("Meine Vorgänge, Kachel")
        val first = AppScreen.await("Hier sehen Sie den Bearbeitungsstand Ihrer Anträge.")
        // the seed's 23 inquiries, newest first, status 1, 2, 3 in turn
        assertEquals(first.toString(), 10, first.count { it.startsWith("Status Ihres Vorgangs") })
        listOf(
            "Status Ihres Vorgangs: Eingegangen\nEingang: 01.12.2026",
            "Status Ihres Vorgangs: In Bearbeitung\nEingang: 04.11.2026",
            "Status Ihres Vorgangs: Abgeschlossen\nEingang: 07.10.2026",
        ).forEach { assertTrue("$it in $first", it in first) }

        // 23 inquiries: pages of ten, ten and three
        AppScreen.tap("Nächste Seite")
        AppScreen.tap("Nächste Seite")
        val last = AppScreen.settle { page -> page.count { it.startsWith("Status Ihres Vorgangs") } == 3 }
        assertEquals(last.toString(), 3, last.count { it.startsWith("Status Ihres Vorgangs") })
    }
}
