package com.teltalio.epa.iam.sdk.exception

/**
 * The action token allows SSO but lacks the maximum user idle time or the maximum key age.
 */
class IamMaxKeyAgeAndUserIdleMustBePresentException :
    IamSsoAuthenticationException("Max SSO user idle time and max SSO session key age must be present")
