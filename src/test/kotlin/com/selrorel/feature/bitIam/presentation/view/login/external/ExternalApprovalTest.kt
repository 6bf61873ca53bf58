package com.selrorel.feature.bitIam.presentation.view.login.external

import com.selrorel.AppScreen
import com.selrorel.login.Login
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 10: an outside client's step-up waits for the user; the app shows it when it comes to the foreground, until it expires. */
@RunWith(RobolectricTestRunner::class)
class ExternalApprovalTest {

    /** The insurer's portal asks for an approval and the user comes back to the app: the approval screen. Returns its jti. */
    private fun pendingApprovalShown(): String {
        val jti = JSONObject(Login.iamControl("external-step-up", "human-readable-identification" to "K7-4711")).getString("jti")
        AppScreen.backgroundAndBack()
        AppScreen.await("K7-4711")
        return jti
    }

    private fun stepUpState(jti: String) = JSONObject(Login.iamControl("step-up/$jti")).getString("state")

    @Test
    fun pendingApprovalsAreApprovedWithTheAppCodeDeclinedOrExpire() {
        Login.toDashboard()
        val approved = pendingApprovalShown()
        AppScreen.click("Bestätigen")
        AppScreen.await("Bestätigen Sie die Anmeldung mit Ihrem App-Code.")
        AppScreen.type(Login.APP_CODE)
        AppScreen.click("Bestätigen")
        AppScreen.await("Erfolgreich bestätigt")
        assertEquals("DONE", stepUpState(approved))
        AppScreen.click("Schließen")
        val declined = pendingApprovalShown()
        AppScreen.click("Ablehnen")
        AppScreen.await("Anmeldung abgelehnt")
        assertEquals("CANCELED", stepUpState(declined))
        AppScreen.click("Schließen")
        Login.iamControl("lifetimes", "actionToken" to "8")
        pendingApprovalShown()
        AppScreen.await("Anfrage abgelaufen")
    }
}
