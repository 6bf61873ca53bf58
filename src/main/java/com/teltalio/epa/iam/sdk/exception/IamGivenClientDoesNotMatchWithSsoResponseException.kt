package com.teltalio.epa.iam.sdk.exception

/**
 * The action token allows SSO only for other clients than this app's client id.
 */
class IamGivenClientDoesNotMatchWithSsoResponseException :
    IamSsoAuthenticationException("The given client does not match the clients of the SSO response")
