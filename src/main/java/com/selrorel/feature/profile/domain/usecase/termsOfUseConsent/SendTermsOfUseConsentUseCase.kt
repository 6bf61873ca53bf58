/*
 * Sends acceptance of the current terms-of-use version only when it differs from the stored synced
 * version, retries the send, and records that version once the send succeeds.
 */
package com.selrorel.feature.profile.domain.usecase.termsOfUseConsent

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.profile.domain.model.TermsOfUseConsentStatus
import com.selrorel.feature.profile.domain.repository.LegalConsentsRepository
import javax.inject.Inject

class SendTermsOfUseConsentUseCase @Inject constructor(
    private val termsOfUseConsentsRepository: LegalConsentsRepository
) {
    suspend operator fun invoke(): SendConsentResult =
        syncVersions()

    private suspend fun syncVersions(): SendConsentResult {
        val currentVersion = termsOfUseConsentsRepository.getTermsOfUseVersionConsent()
            ?: return SendConsentResult.Error("TermsOfUse version is null")

        val syncedVersion = termsOfUseConsentsRepository.getTermsOfUseSyncedVersion()
        // For example, current "3" and synced "3" return NoSyncNeeded without a request, while
        // synced "2" leads to a send of "3".
        if (currentVersion == syncedVersion) {
            return SendConsentResult.NoSyncNeeded
        }

        val result = retry(SEND_CONSENTS_RETRIES) {
            termsOfUseConsentsRepository.changeInsurantConsent(
                "EINW_NUTZUNGSBEDINGUNGEN_APP",
                TermsOfUseConsentStatus.ACCEPTED.status,
                currentVersion
            )
        }

        return when (result) {
            is ResultWrapper.Failure -> SendConsentResult.Error(result.value.toString())

            else -> {
                // Written only after a non-Failure result, so a failed send is repeated on the
                // next call.
                termsOfUseConsentsRepository.setTermsOfUseSyncedVersion(currentVersion)
                SendConsentResult.SuccessfullySynced
            }
        }
    }
}
