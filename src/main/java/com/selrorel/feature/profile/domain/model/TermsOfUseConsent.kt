package com.selrorel.feature.profile.domain.model

/**
 * Compare status with TermsOfUseConsentStatus.status, not with enum ordinals.
 */
data class TermsOfUseConsent(
    val id: String,
    /**
     * Status of consent.
     * @see TermsOfUseConsentStatus
     */
    val status: Int,
    /**
     * ID that references the dataType.
     */
    val dataId: String,
    /**
     * Type of consent.
     */
    val dataType: String
)
