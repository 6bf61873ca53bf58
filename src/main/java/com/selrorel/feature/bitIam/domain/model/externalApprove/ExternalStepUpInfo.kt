/*
 * Holds a step-up's issuing and expiration times, its external client, and an optional comparison
 * code and javax.crypto cipher.
 */
package com.selrorel.feature.bitIam.domain.model.externalApprove

import java.time.LocalDateTime
import javax.crypto.Cipher

public data class ExternalStepUpInfo(
    public val issuingDate: LocalDateTime,
    public val expirationDate: LocalDateTime,
    public val client: ExternalClient,
    public val comparisonCode: String?,
    public val cipher: Cipher?,
)
