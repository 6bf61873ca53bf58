package com.selrorel.appStoreReview

import com.selrorel.AppScreen
import com.selrorel.MainActivity
import com.selrorel.login.Login
import com.selrorel.services.views.AngularFormsJsInterface
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class AppStoreReviewTest {
    /**
     * Job 24: after two logins with the app code, leaving a submitted web form asks for a review; "Jetzt bewerten" asks
     * the Play review library (no Play Store on this device: it answers with an error and opens nothing) and goes on to
     * the service list; with "don't ask again" ticked, the next submitted form is left without asking.
     */
    @Test
    fun asksForAReviewAfterASubmittedFormOnceEnoughLogins() {
        Login.toDashboard()
        var main: MainActivity? = null
        repeat(2) {
            main = Login.restart()
            Login.toAppCodeLogin()
            AppScreen.type(Login.APP_CODE)
            AppScreen.click("Anmelden", 2)
            AppScreen.await("Profil")
        }
        AppScreen.tap("Anträge")
        AppScreen.await("Erstattungen")
        AppScreen.tap("Erstattungen")
        submitOsteopathyForm(main!!)
        AppScreen.await("Wie gefällt Ihnen die App?")
        AppScreen.click("Mit Ihrer Bewertung helfen Sie uns")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()
        AppScreen.click("Jetzt bewerten")
        AppScreen.await("Rechnung zur Osteopathie einreichen")
        assertNull(shadowOf(app).nextStartedActivity)

        submitOsteopathyForm(main!!, notice = false)
        val services = AppScreen.await("Rechnung zur Osteopathie einreichen")
        assertFalse(services.toString(), "Wie gefällt Ihnen die App?" in services)
    }

    /** From the refund list: the osteopathy form (its section's notice, shown once), the page reports it submitted, back. */
    private fun submitOsteopathyForm(main: MainActivity, notice: Boolean = true) {
        AppScreen.await("Rechnung zur Osteopathie einreichen")
        AppScreen.tap("Osteopathie")
        if (notice) {
            AppScreen.await("Osteopathie-Rechnungen werden derzeit langsamer bearbeitet.")
            AppScreen.click("Weiter")
        }
        AppScreen.settle { "Rechnung zur Osteopathie einreichen" !in it }
        (shadowOf(main.webViewHolder.webView).getJavascriptInterface("bigAppForms") as AngularFormsJsInterface).run {
            formLoaded()
            formSubmitted()
        }
        main.onBackPressedDispatcher.onBackPressed()
        AppScreen.settle { true }
    }
}
