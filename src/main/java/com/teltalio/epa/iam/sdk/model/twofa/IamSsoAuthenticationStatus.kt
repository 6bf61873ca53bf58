/*
 * Holds SSO flags plus an optional resulting ACR and is built only within this module.
 */
package com.teltalio.epa.iam.sdk.model.twofa

data class IamSsoAuthenticationStatus internal constructor(
    val resultingAcr: String? = null,
    val initializationNeeded: Boolean,
    val possibleForTargetClient: Boolean
)
