/*
 * Covers opting in to digital post and opening a listed document. After the member accepts and
 * confirms the address, the inbox lists a document and the backend records consent 1. Clicking the
 * document must launch a chooser whose wrapped view intent has a PDF type and points at a file in
 * the app's cache or files directory.
 */
package com.selrorel.feature.inbox

import android.content.Intent
import com.selrorel.AppScreen
import com.selrorel.Backend
import com.selrorel.login.Login
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class InboxTest {
    /** A member who was never asked about the digital inbox. */
    @Before
    fun neverAsked() = Backend.setConsent(INBOX, null)

    @After
    fun reset() = Backend.reset()

    @Test
    fun optsInDigitallyAndListsTheDocuments() {
        val main = Login.toDashboard()
        AppScreen.await("Hallo Max!")
        AppScreen.tap("Postfach, Kachel")
        AppScreen.await("Digitale Post")
        AppScreen.click("Weiter")
        AppScreen.click("Ja, aktivieren")
        AppScreen.await("max.mustermann@example.org")
        AppScreen.click("Bestätigen")
        val inbox = AppScreen.await("Beitragsbescheinigung 2026")
        assertEquals(1, Backend.consent(INBOX))
        assertFalse(inbox.toString(), "Postfach deaktiviert" in inbox)

        // the document's PDF, downloaded from the backend, goes to a PDF viewer of the user's choice
        while (shadowOf(main).nextStartedActivity != null) Unit
        AppScreen.click("Beitragsbescheinigung 2026")
        AppScreen.settle { shadowOf(main).peekNextStartedActivity() != null }
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", view.type)
        // Finds the downloaded file by the last path segment of the view intent's URI, searching
        // both app directories.
        val pdf = (main.cacheDir.walk() + main.filesDir.walk()).first { it.name == view.data!!.lastPathSegment }
        // The first four bytes must be the PDF header.
        assertEquals("%PDF", String(pdf.readBytes().copyOf(4)))
    }

    private companion object {
        const val INBOX = "EINW_MEINEBIG_POST"
        const val TOGGLE = "Ich möchte meine Post von der BIG digital in mein Postfach erhalten."
    }
}
