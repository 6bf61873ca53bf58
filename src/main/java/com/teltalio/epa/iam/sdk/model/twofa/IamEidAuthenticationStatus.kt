/*
 * Holds only an optional resulting ACR, which is null by default; it is built within this module.
 */
package com.teltalio.epa.iam.sdk.model.twofa

data class IamEidAuthenticationStatus internal constructor(
    val resultingAcr: String? = null,
)
