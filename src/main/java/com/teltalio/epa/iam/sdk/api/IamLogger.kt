package com.teltalio.epa.iam.sdk.api

/**
 * Receives the SDK's log output, one method per severity (verbose to error).
 */
interface IamLogger {
    fun v(throwable: Throwable?, message: String?)
    fun d(throwable: Throwable?, message: String?)
    fun i(throwable: Throwable?, message: String?)
    fun w(throwable: Throwable?, message: String?)
    fun e(throwable: Throwable?, message: String?)
}
