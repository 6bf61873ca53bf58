/*
 * Implements SentryWrapper with the Sentry Android SDK. initialize sets the DSN and options, then
 * tags the global scope with OS, device and manufacturer so later events carry them. sendLogFiles
 * takes the Logger's temporary log file and sends it as an attachment on a new event. The event's
 * message and level depend on isCrash. captureMessage forwards text directly to Sentry.
 */
package com.selrorel.core.logging

import android.content.Context
import android.os.Build

import com.selrorel.common.logging.Logger

import dagger.hilt.android.qualifiers.ApplicationContext

import io.sentry.Attachment
import io.sentry.Hint
import io.sentry.IScope
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.Message
import io.sentry.protocol.SentryId

import javax.inject.Inject

private const val SENTRY_DSN = "https://YOUR_PUBLIC_KEY@sentry.example/YOUR_PROJECT_ID"

class SentryWrapperImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger
) : SentryWrapper {

    override fun initialize() {
        SentryAndroid.init(context) { options ->
            options.dsn = SENTRY_DSN
            options.apply {
                isAttachScreenshot = false
                isAttachViewHierarchy = true
                isAttachStacktrace = true
                // With isDebug false and "Test", this yields "Release_Test".
                environment = getEnvironment(false, "Test")
                release = "6.0.0"
                isDebug = true
            }
        }

        Sentry.configureScope { scope: IScope ->
            scope.setTag("os", "Android ${Build.VERSION.RELEASE}")
            scope.setTag("device", Build.MODEL)
            scope.setTag("manufacturer", Build.MANUFACTURER)
        }
    }

    override fun sendLogFiles(isCrash: Boolean): SentryId {
        // Without a temporary log file nothing is sent, and SentryId.EMPTY_ID is returned, so
        // callers still get an id.
        val logFile = logger.getTemporaryLogFile() ?: return SentryId.EMPTY_ID

        val attachment = Attachment(logFile.path)
        val event = SentryEvent()
        if (isCrash) {
            event.message = Message().apply { message = "Fehlerbericht Event" }
            event.level = SentryLevel.ERROR
        } else {
            event.message = Message().apply { message = "App-Protokoll übermitteln" }
            event.level = SentryLevel.INFO
        }

        // The hint binds the attachment to this event only, and the id Sentry assigns to the event
        // is returned.
        return Sentry.captureEvent(event, Hint.withAttachment(attachment))
    }


    override fun captureEvent() {
        TODO("Will be implemented in #MBA-249")
    }

    override fun captureMessage(message: String) {
        Sentry.captureMessage(message)
    }

    /**
     * Builds "Debug_<name>" or "Release_<name>"; for example, true and "Prod" give "Debug_Prod".
     */
    fun getEnvironment(isDebug: Boolean, sentryEnvironment: String): String {
        return "${if (isDebug) "Debug" else "Release"}_$sentryEnvironment"
    }
}
