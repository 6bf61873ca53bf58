/*
 * Records whether consent was given and, optionally, the local date and time it was given.
 */
package com.teltalio.epa.iam.sdk.model

import java.time.LocalDateTime

data class IamGematikLoaSubstantialConsentInfo(
    val consentGiven: Boolean,
    val dateConsentWasGiven: LocalDateTime?
)
