/*
 * Records the user's consent to the current common terms of use and privacy policy versions. Both
 * versions are read from the repository, and they are stored as consents only when both are
 * present.
 */
package com.selrorel.feature.profile.domain.usecase.termsOfUseConsent

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.profile.domain.repository.LegalConsentsRepository
import javax.inject.Inject

class SetLegalConsentsUseCase @Inject constructor(
    private val legalConsentsRepository: LegalConsentsRepository
) {
    suspend operator fun invoke(): ResultWrapper<DataError, Unit> {
        val termsOfUseVersion = legalConsentsRepository.getCommonTermsOfUseVersion()
        val privacyPolicyVersion = legalConsentsRepository.getCommonPrivacyPolicyVersion()
        // If either version is null, nothing is stored and a Failure wrapping a BackendError is
        // returned instead.
        if (termsOfUseVersion != null && privacyPolicyVersion != null) {
            legalConsentsRepository.setTermsOfUseVersionConsent(termsOfUseVersion)
            legalConsentsRepository.setPrivacyPolicyVersionConsent(privacyPolicyVersion)

            return ResultWrapper.Success(Unit)
        }

        return ResultWrapper.Failure(DataError.BackendError("Terms of use version or privacy policy version null"))
    }
}
