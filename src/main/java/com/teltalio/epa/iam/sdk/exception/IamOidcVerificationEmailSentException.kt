/*
 * Reports a sent verification email as an OIDC authentication failure, passing access_denied and a
 * fixed message to the base.
 */
package com.teltalio.epa.iam.sdk.exception

import androidx.annotation.Keep

@Keep
class IamOidcVerificationEmailSentException(
    message: String,
    ex: Throwable? = null,
) : IamOidcAuthenticationException(message, ex, "access_denied", "A verification email has been sent.")
