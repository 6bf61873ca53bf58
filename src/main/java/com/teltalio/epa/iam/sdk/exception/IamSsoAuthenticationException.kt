/*
 * Sealed root for SSO authentication failures; subclasses must share its package and module.
 */
package com.teltalio.epa.iam.sdk.exception

sealed class IamSsoAuthenticationException(
    message: String,
    ex: Throwable? = null,
): IamAuthenticationException(message, ex)
