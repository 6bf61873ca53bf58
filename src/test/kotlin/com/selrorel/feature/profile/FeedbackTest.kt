package com.selrorel.feature.profile

import com.selrorel.AppScreen
import com.selrorel.login.Login
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** Job 21: an error report from the profile: CSRF token, then the submission with the id of the uploaded app log. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @Test
    fun errorReportIsSubmittedWithTheAppLog() {
        Login.toProfile(Login.toDashboard())
        AppScreen.await("Feedback zur App")
        AppScreen.click("Feedback zur App")
        AppScreen.click("Art des Feedbacks")
        AppScreen.click("Fehler melden")
        AppScreen.await("App-Protokoll mitsenden")
        val message = "Das Postfach bleibt leer. ${System.nanoTime()}"
        AppScreen.type(message)
        // the submit button keeps spinning behind the success dialog: frames only as the test advances the clock
        ShadowChoreographer.setPaused(true)
        AppScreen.click("Feedback senden")
        AppScreen.await("Feedback gesendet")

        // what the backend stand-in received (target/standins/feedback)
        val sent = File("target/standins/feedback").listFiles()!!.map { JSONObject(it.readText()) }.single { it.optString("user_input") == message }
        assertEquals("reportError", sent.getString("type_of_feedback"))
        val sentryId = sent.getString("sentry_id")
        assertTrue(sentryId, sentryId.matches(Regex("[0-9a-f]{32}")) && sentryId.any { it != '0' })
    }
}
