package com.selrorel.login

import com.selrorel.AppScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 4 and 5: 1FA sign-in and registration through the identity server, initial app binding and the app code. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Test
    fun signInBindsTheAppAndDefinesTheAppCodeUpToTheDashboard() {
        Login.toDashboard()
        assertTrue(AppScreen.texts().containsAll(listOf("Start", "BIGtionär", "Anträge", "Profil")))
    }

    @Test
    fun registrationOpensTheRegistrationPageAndContinuesWithTheAppCode() {
        val main = Login.launchToWelcome()
        val page = Login.signIn(main, "Registrieren")
        assertEquals("registrations", page.lastPathSegment)
        Login.defineAppCode()
    }
}
