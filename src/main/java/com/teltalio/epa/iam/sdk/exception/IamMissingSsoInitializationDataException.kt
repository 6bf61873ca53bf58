package com.teltalio.epa.iam.sdk.exception

/**
 * SSO was to be started or used, but its initialisation data (the SSO method) is missing.
 */
class IamMissingSsoInitializationDataException :
    IamSsoAuthenticationException("Initialization data for the SSO session is missing")
