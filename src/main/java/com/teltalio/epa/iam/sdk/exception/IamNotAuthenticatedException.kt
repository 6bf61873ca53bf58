package com.teltalio.epa.iam.sdk.exception

/**
 * There is no session (no refresh token, or no 2FA session) for the requested call.
 */
class IamNotAuthenticatedException(
    message: String,
    ex: Throwable? = null,
) : IamAuthenticationException(message, ex)
