/*
 * Abstraction over Sentry setup, log-file upload and message capture.
 */
package com.selrorel.core.logging

import io.sentry.protocol.SentryId

interface SentryWrapper {
    fun initialize()
    fun sendLogFiles(isCrash: Boolean): SentryId
    fun captureEvent()
    fun captureMessage(message: String)
}
