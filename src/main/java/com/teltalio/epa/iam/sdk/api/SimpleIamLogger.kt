/*
 * Writes SDK log messages to Android's Log under one tag and drops any whose level ranks below the
 * configured threshold. Each of the five methods checks its own fixed level against loggingLevel
 * with within before it forwards the message and throwable.
 */
package com.teltalio.epa.iam.sdk.api

import android.util.Log

class SimpleIamLogger(
    private val loggingLevel: LoggingLevel,
    private val tag: String = DEFAULT_TAG
) : IamLogger {

    enum class LoggingLevel(private val severity: Int) {
        VERBOSE(0),
        DEBUG(1),
        INFO(2),
        WARNING(3),
        ERROR(4);

        /**
         * True when this level's severity is at least the threshold's; with a DEBUG threshold (1),
         * VERBOSE (0) gives 0 >= 1, which is false, so it is dropped, while WARNING (3) passes.
         */
        fun within(loggingLevel: LoggingLevel): Boolean {
            return severity >= loggingLevel.severity
        }
    }

    override fun v(throwable: Throwable?, message: String?) {
        if (LoggingLevel.VERBOSE.within(loggingLevel)) {
            Log.v(tag, message, throwable)
        }
    }

    override fun d(throwable: Throwable?, message: String?) {
        if (LoggingLevel.DEBUG.within(loggingLevel)) {
            Log.d(tag, message, throwable)
        }
    }

    override fun i(throwable: Throwable?, message: String?) {
        if (LoggingLevel.INFO.within(loggingLevel)) {
            Log.i(tag, message, throwable)
        }
    }

    override fun w(throwable: Throwable?, message: String?) {
        if (LoggingLevel.WARNING.within(loggingLevel)) {
            Log.w(tag, message, throwable)
        }
    }

    override fun e(throwable: Throwable?, message: String?) {
        if (LoggingLevel.ERROR.within(loggingLevel)) {
            Log.e(tag, message, throwable)
        }
    }

    private companion object {
        /**
         * Used when no tag is passed, so all SDK output can be filtered by this one tag.
         */
        private const val DEFAULT_TAG = "IAM_SDK"
    }
}
