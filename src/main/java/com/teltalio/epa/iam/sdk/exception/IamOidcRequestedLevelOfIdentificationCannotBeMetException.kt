/*
 * OIDC access_denied error for an unmet identification level; fixed values replace any from the
 * cause.
 */
package com.teltalio.epa.iam.sdk.exception

class IamOidcRequestedLevelOfIdentificationCannotBeMetException(
    message: String,
    ex: Throwable? = null,
) : IamOidcAuthenticationException(message, ex, "access_denied", "Requested level of identification cannot be met.")
