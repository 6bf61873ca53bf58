/*
 * OIDC access_denied error for a verified email address; fixed values replace any from the cause.
 */
package com.teltalio.epa.iam.sdk.exception

class IamOidcEmailAddressVerifiedException(
    message: String,
    ex: Throwable? = null,
) : IamOidcAuthenticationException(message, ex, "access_denied", "Email address has been verified.")
