/*
 * Carries code-letter request limits, blocking state and validity times for insurance-letter
 * identification.
 */
package com.teltalio.epa.iam.sdk.model

import java.time.LocalDateTime

data class InsuranceLetterIdentInformation(
    val possibleForUser: Boolean,
    val maxCodeLetterRequest: Int,
    val newCodeLetterRequestsRemaining: Int,
    val codeFirstUseUntil: LocalDateTime?,
    val codeSubsequentUsesUntil: LocalDateTime?,
    val newCodeLetterRequestBlocked: Boolean,
    val newCodeLetterRequestBlockedRemainingDays: Int?
) {
    /**
     * Recomputed on each read: false when codeFirstUseUntil is null or already passed.
     */
    val hasValidActivationLetter: Boolean
        get() = codeFirstUseUntil?.isAfter(LocalDateTime.now()) ?: false
}
