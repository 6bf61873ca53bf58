package com.teltalio.epa.iam.sdk.api

import com.teltalio.epa.iam.sdk.model.IamSidpConsent
import java.time.LocalDateTime

/**
 * What the user is shown before approving a step-up another client asked for (a push message).
 * Built from the action token: iat, exp, azp, description, reason, human-readable-identification.
 */
data class ExternalStepUpUserInfo(
    val issuingDate: LocalDateTime,
    val expirationDate: LocalDateTime,
    val azp: String,
    val description: String?,
    val reason: String?,
    val humanReadableIdentification: String?,
    val consentInfo: IamSidpConsent?,
)
