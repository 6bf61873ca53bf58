/*
 * Carries one polled app binding's status; deviceBindingToken may be null.
 */
package com.teltalio.epa.iam.sdk.model

data class AdditionalAppBindingPollResult(
    val id: String,
    val status: AdditionalAppBindingStatus,
    val deviceBindingToken: String?,
)
