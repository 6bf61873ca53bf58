/*
 * Drives a sign-in whose app binding needs approval from another, already bound device, set up at
 * the identity server before sign-in. The request screen is started three times: a short approval
 * lifetime lets it run out, then a long one lets the server decline and finally approve the
 * pending request. Each retry returns to the comparison code.
 */
package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding

import com.selrorel.AppScreen
import com.selrorel.login.Login
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 9: the person's other phone is already bound; this app asks it for approval with a comparison code
 * (the request runs out, is declined, then approved). */
@RunWith(RobolectricTestRunner::class)
class AdditionalAppBindingTest {
    /**
     * Waits for the start button, then returns once the comparison code shows, so callers act on a
     * pending request.
     */
    private fun startRequest() {
        AppScreen.await("Freischaltung starten")
        AppScreen.click("Freischaltung starten")
        AppScreen.await("Vergleichscode")
    }

    @Test
    fun theRequestExpiresThenTheOtherPhoneDeclinesThenApprovesIt() {
        val main = Login.launchToWelcome()
        Login.iamControl("other-device")
        Login.signIn(main)
        startRequest()
        // Cancelled so the next request starts under the shorter lifetime set next.
        AppScreen.click("Abbrechen")
        Login.iamControl("lifetimes", "approvalRequest" to "6")
        startRequest()
        AppScreen.await("Zeit abgelaufen")
        // Raised before retrying, so the decline and approval below fall within the request's
        // lifetime.
        Login.iamControl("lifetimes", "approvalRequest" to "300")
        AppScreen.click("Erneut versuchen")
        AppScreen.await("Vergleichscode")
        Login.iamControl("decline-pending")
        AppScreen.await("abgelehnt")
        AppScreen.click("Erneut versuchen")
        AppScreen.await("Vergleichscode")
        Login.iamControl("approve-pending")
        AppScreen.await("App-Code vergessen?")
    }
}
