/*
 * Holds an id, verification code, expiry value and existing app bindings.
 */
package com.teltalio.epa.iam.sdk.model

data class AdditionalAppBindingRequest(
    val id: String, val verificationCode: String, val expires: Long, val existingBindings: List<ExistingAppBinding>
)
