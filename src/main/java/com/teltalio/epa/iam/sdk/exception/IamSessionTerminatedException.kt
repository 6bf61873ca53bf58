/*
 * An authorization exception that records whether the refresh token expired, false by default.
 */
package com.teltalio.epa.iam.sdk.exception

class IamSessionTerminatedException(
    message: String,
    ex: Throwable? = null,
    val refreshTokenExpired: Boolean = false
): IamAuthorizationException(message, ex)
