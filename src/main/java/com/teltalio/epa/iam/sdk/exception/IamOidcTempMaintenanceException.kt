package com.teltalio.epa.iam.sdk.exception

import net.openid.appauth.AuthorizationException

/**
 * The IAM answered "temporarily_unavailable": it is down for maintenance.
 */
class IamOidcTempMaintenanceException(
    message: String,
    ex: Throwable? = null,
) : IamOidcAuthenticationException(
    message,
    ex,
    "temporarily_unavailable",
    (ex as? AuthorizationException)?.errorDescription
)
