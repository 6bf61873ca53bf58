/*
 * Serializable unlock code letter status. Every field except possibleForUser is nullable, and the
 * validity times stay plain strings.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
data class UnlockCodeLetterStatus(
    val possibleForUser: Boolean,
    val maxCodeLetterRequest: Int?,
    val maxCodeLetterRequestsRemaining: Int?,
    val codeFirstUseUntil: String?,
    val codeSubsequentUsesUntil: String?,
    val newCodeLetterRequestBlocked: Boolean?,
    val newCodeLetterRequestBlockedRemainingDays: Int?,
)
