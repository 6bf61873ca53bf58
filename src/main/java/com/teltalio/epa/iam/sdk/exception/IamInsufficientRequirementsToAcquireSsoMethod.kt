package com.teltalio.epa.iam.sdk.exception

/**
 * The local SSO session cannot be used (for example, its key pair is too old).
 */
class IamInsufficientRequirementsToAcquireSsoMethod(
    message: String,
) : IamSsoAuthenticationException(message)
