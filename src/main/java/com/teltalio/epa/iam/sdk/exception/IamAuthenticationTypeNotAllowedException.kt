package com.teltalio.epa.iam.sdk.exception

/**
 * The chosen authentication method is not allowed for this kind of 2FA.
 */
class IamAuthenticationTypeNotAllowedException(
    message: String,
) : IamAuthenticationException(message)
