/*
 * Immutable value holder for request parameters: consent, redirectUriFachdienst and
 * stateFachdienst are public, while all other fields are module-internal.
 */
package com.teltalio.epa.iam.sdk.model

/**
 * amrValues, prompt and maxAge may be null.
 */
data class IamSidpParMessage(
    val consent: IamSidpConsent,
    internal val withGuestEgk: Boolean,
    internal val scope: String,
    internal val clientId: String,
    internal val redirectUri: String,
    val redirectUriFachdienst: String,
    val stateFachdienst: String,
    internal val sessionIdVau: String,
    internal val amrValues: String?,
    internal val prompt: String?,
    internal val maxAge: String?,
    internal val acrEssential: Boolean
)
