package com.teltalio.epa.iam.sdk.exception

/**
 * The IAM refused or could not complete an OIDC authorization or token request.
 */
open class IamAuthorizationException(
    message: String,
    ex: Throwable? = null,
) : IamException(message, ex)
