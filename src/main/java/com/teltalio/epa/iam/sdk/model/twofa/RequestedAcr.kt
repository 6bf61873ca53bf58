/*
 * Holds a nullable ACR with possibility and user-identification flags and is built only within
 * this module.
 */
package com.teltalio.epa.iam.sdk.model.twofa

data class RequestedAcr internal constructor(
    val acr: String?,
    val possible: Boolean,
    val userIdentificationRequired: Boolean
)
