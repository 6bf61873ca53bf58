package com.teltalio.epa.iam.sdk.exception

/**
 * The user (or the device) could not be authenticated.
 */
open class IamAuthenticationException(
    message: String,
    ex: Throwable? = null,
) : IamException(message, ex)
