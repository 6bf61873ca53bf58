/*
 * Signs in, opens the contact tile and checks that the hotline number becomes a dial intent. It
 * then checks that the message button opens the contact form in a WebView, which it finds by
 * searching the window's view tree.
 */
package com.selrorel.userSupport

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.selrorel.AppScreen
import com.selrorel.login.Login
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 23: the contact tile's screen hands a hotline to the dialer and opens the contact form. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // the tile grid is lazy: a tall screen composes every tile
class ContactTest {
    @Test
    fun hotlineOpensTheDialerAndMessageOpensTheContactForm() {
        val main = Login.toDashboard()
        AppScreen.tap("Kontakt, Kachel")
        AppScreen.await("Service-Hotline, rund um die Uhr kostenfrei")
        AppScreen.click("0800 123 4567")
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The number shown on screen goes into the tel: URI unchanged, spaces included.
        assertEquals("tel:0800 123 4567", dial.dataString)

        AppScreen.click("Nachricht schreiben")
        // No field holds this WebView, so the view tree is searched until one appears.
        AppScreen.settle { webView(main.window.decorView) != null }
        val web = webView(main.window.decorView)!!
        AppScreen.settle { shadowOf(web).lastLoadedUrl != null }
        assertEquals("https://app.test.example/formulare/kontakt", shadowOf(web).lastLoadedUrl)
    }

    /**
     * Depth-first, the view itself first; returns the first WebView found, or null when the tree
     * has none.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
}
