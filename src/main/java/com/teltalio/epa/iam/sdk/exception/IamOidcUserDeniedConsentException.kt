/*
 * Reports denied consent through the OIDC authentication base, passing the fixed strings
 * access_denied and "User denied consent."
 */
package com.teltalio.epa.iam.sdk.exception

import androidx.annotation.Keep

@Keep
class IamOidcUserDeniedConsentException(
    message: String,
    ex: Throwable? = null,
) : IamOidcAuthenticationException(message, ex, "access_denied", "User denied consent.")
