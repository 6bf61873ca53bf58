/*
 * SSO authentication failure carrying only a message, with no cause passed to the base.
 */
package com.teltalio.epa.iam.sdk.exception

class IamSsoSessionExpiredException (
    message: String,
) : IamSsoAuthenticationException(message)
