package com.selrorel.feature.profile

import com.selrorel.AppScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 2: the first start asks for both legal consents; once given, a later start goes straight to the welcome screen. */
@RunWith(RobolectricTestRunner::class)
class LegalConsentTest {
    @Test
    fun acceptingBothContinuesToWelcomeAndALaterStartSkipsConsent() {
        AppScreen.launch()
        AppScreen.await("Rechtliche Hinweise")
        AppScreen.acceptConsent()
        AppScreen.await("Willkommen bei meine BIG")

        AppScreen.relaunch()
        val texts = AppScreen.await("Willkommen bei meine BIG")
        assertFalse("Rechtliche Hinweise" in texts)
        assertEquals(1, texts.count { it == "Willkommen bei meine BIG" })
    }
}
