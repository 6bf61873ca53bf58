package com.selrorel.feature.bitIam.presentation.deepLink

import com.selrorel.AppScreen
import com.selrorel.login.Console
import com.selrorel.login.Login
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 8 and 27: the console's eGK link opens the card info screen, which goes on to the secure identification. */
@RunWith(RobolectricTestRunner::class)
class EgkIdentificationTest {
    @Test
    fun egkLinkShowsTheCardInfoAndSecureIdentificationReturnsToTheDashboard() {
        val main = Login.throughIdentification { Login.iamControl("unidentified") }
        Console.openInApp(Console.link(Console.opened(), "Mit der Gesundheitskarte identifizieren"))
        AppScreen.await("Wo finde ich meine Versichertennummer?")
        AppScreen.click("Schließen")
        val page = Console.opened()
        // a rotation does not hand the link to the app a second time
        AppScreen.recreate()
        val cardInfo = "Wo finde ich meine Versichertennummer?"
        assertFalse(cardInfo in AppScreen.settle { cardInfo in it })
        assertEquals("/secure-ident/start", page.fragment)
        Console.openInApp(Console.submit(page, "secure-ident"))
        AppScreen.await("Profil")
    }
}
