package com.teltalio.epa.iam.sdk.exception

import net.openid.appauth.AuthorizationException

/**
 * The OIDC server answered with an error. error and description are the OAuth "error" and
 * "error_description"; unless given, they are taken from an AppAuth cause.
 */
open class IamOidcAuthenticationException(
    message: String,
    ex: Throwable? = null,
    val error: String? = (ex as? AuthorizationException)?.error,
    val description: String? = (ex as? AuthorizationException)?.errorDescription,
) : IamAuthorizationException(message, ex)
