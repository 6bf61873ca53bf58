package com.selrorel.feature.profile

import com.selrorel.AppScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 22 before login: the legal notice from the welcome screen's information sheet. */
@RunWith(RobolectricTestRunner::class)
class LegalInformationTest {
    @Test
    fun legalNoticeFromTheWelcomeScreensInformationSheet() {
        AppScreen.launchToWelcome()
        AppScreen.click("Informationen")
        AppScreen.click("Impressum")
        AppScreen.await("Herausgeber")
    }
}
