/*
 * Checks that opening the dashboard sends the terms-of-use and privacy consents with their
 * versions to the backend, and that a version already sent is not sent again.
 */
package com.selrorel.feature.profile

import androidx.lifecycle.ViewModelProvider
import com.selrorel.AppScreen
import com.selrorel.Backend
import com.selrorel.TermsOfUseEventViewModel
import com.selrorel.login.Login
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 26: the consents given on the first start reach the insurer once the dashboard opens; a version already synced
 * is not sent again.
 */
@RunWith(RobolectricTestRunner::class)
class LegalConsentSyncTest {
    @Test
    fun dashboardSendsBothConsentsWithTheirVersionsOnce() {
        Backend.reset()
        // Both are cleared so the settle below can pass only once the dashboard sends them.
        Backend.setConsent(TERMS, null)
        Backend.setConsent(PRIVACY, null)
        val main = Login.toDashboard()
        AppScreen.settle { Backend.consent(TERMS) == 1 && Backend.consent(PRIVACY) == 1 }
        assertEquals("3.0", Backend.consentVersion(TERMS))
        assertEquals("4.1", Backend.consentVersion(PRIVACY))

        // Only the backend's record is cleared before the view model is asked to send again; the
        // record staying null after ten settles shows the synced version was not resent.
        Backend.setConsent(TERMS, null)
        ViewModelProvider(main)[TermsOfUseEventViewModel::class.java].checkForSendTermsOfUseAgreement()
        repeat(10) { AppScreen.settle() }
        assertNull(Backend.consent(TERMS))
    }

    private companion object {
        const val TERMS = "EINW_NUTZUNGSBEDINGUNGEN_APP"
        const val PRIVACY = "EINW_DATENSCHUTZ_APP"
    }
}
