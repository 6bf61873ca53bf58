/*
 * Holds eGK result data; the internal constructor limits creation to this module.
 */
package com.teltalio.epa.iam.sdk.model.twofa

data class IamEgkAuthenticationStatus internal constructor(
    val resultingAcr: String? = null,
    val possibleForUser: Boolean,
    val challenge: String
)
