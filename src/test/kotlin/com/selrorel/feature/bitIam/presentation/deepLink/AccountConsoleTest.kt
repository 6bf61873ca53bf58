package com.selrorel.feature.bitIam.presentation.deepLink

import com.selrorel.AppScreen
import com.selrorel.login.Console
import com.selrorel.login.Login
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 8 and 27: identification in the account console and the console's link back into the app. */
@RunWith(RobolectricTestRunner::class)
class AccountConsoleTest {
    @Test
    fun identificationByLetterReturnsToTheDashboard() {
        // a person who has not identified yet signs in and reaches the identification instruction screen
        val main = Login.throughIdentification { Login.iamControl("unidentified") }
        val page = Console.opened()
        assertEquals("/insurance-ident/start", page.fragment)
        Console.openInApp(Console.submit(page, "insurance-ident"))
        AppScreen.await("Profil")
        // the app's work after the link (token refresh, stored user) ends before the next test reuses the DataStore
        AppScreen.settle { false }
    }
}
