package com.selrorel.feature.bitIam.presentation.view

import com.selrorel.AppScreen
import com.selrorel.Backend
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.login.Login
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 28: the debugging screen, opened as the dashboard's debug tile opens it, calls the SDK and the backend: the
 * devices page's address from the identity server, and a consent change that reaches the insurer.
 */
@RunWith(RobolectricTestRunner::class)
class DebuggingScreenTest {
    @Test
    fun callsTheSdkAndTheBackend() {
        Backend.reset()
        Backend.setConsent(INBOX, 1)
        val main = Login.toDashboard()
        main.navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIamDebuggingScreen)
        AppScreen.await("OGS 2.0")

        AppScreen.click("Consents:PUT - OGS 2.0")
        AppScreen.settle { Backend.consent(INBOX) == 2 }
        assertEquals(2, Backend.consent(INBOX))

        AppScreen.click("Manage Devices Uri")
        AppScreen.await("GetManageDevicesUri")
    }

    private companion object {
        const val INBOX = "EINW_MEINEBIG_POST"
    }
}
