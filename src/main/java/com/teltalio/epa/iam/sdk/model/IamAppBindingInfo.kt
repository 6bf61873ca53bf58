/*
 * Flags for whether initial app binding is allowed and attestation is required.
 */
package com.teltalio.epa.iam.sdk.model

data class IamAppBindingInfo(
    val initialAppBindingAllowed: Boolean,
    val attestationRequired: Boolean,
)
