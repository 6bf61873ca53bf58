package com.teltalio.epa.iam.sdk.exception

/**
 * The IAM could not be reached during an OIDC request (AppAuth network error).
 */
class IamOidcNetworkException(
    message: String,
    ex: Throwable? = null,
) : IamAuthorizationException(message, ex)
