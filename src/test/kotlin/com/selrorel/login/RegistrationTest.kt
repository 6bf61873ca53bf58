package com.selrorel.login

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 4: registration through the identity server's registrations page, then the app code. A class of its own: each test
 * class runs in a JVM of its own (pom.xml), and a sign-in needs the app's process-wide DataStore fresh.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    @Test
    fun registrationOpensTheRegistrationPageAndContinuesWithTheAppCode() {
        val main = Login.launchToWelcome()
        val page = Login.signIn(main, "Registrieren")
        assertEquals("registrations", page.lastPathSegment)
        Login.defineAppCode()
    }
}
