/*
 * Extra error details, whose only kind is a remaining-attempts count.
 */
package com.selrorel.feature.bitIam.domain.model.error

sealed interface BitIamErrorPayload {
    data class RemainingAttempts(
        val remainingAttempts: Int,
    ) : BitIamErrorPayload
}
