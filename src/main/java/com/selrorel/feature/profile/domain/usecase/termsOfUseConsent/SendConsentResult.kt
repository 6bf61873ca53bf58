package com.selrorel.feature.profile.domain.usecase.termsOfUseConsent

/**
 * Outcome of syncing a legal consent version with the backend.
 */
sealed interface SendConsentResult {
    data class Error(val message: String) : SendConsentResult
    data object NoSyncNeeded : SendConsentResult
    data object SuccessfullySynced : SendConsentResult
}
