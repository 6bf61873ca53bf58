/*
 * An authentication exception subtype that only forwards its message and optional cause to the
 * base.
 */
package com.teltalio.epa.iam.sdk.exception

class IamRefreshTokenRequiredException(
    message: String,
    ex: Throwable? = null
) : IamAuthenticationException(message, ex)
