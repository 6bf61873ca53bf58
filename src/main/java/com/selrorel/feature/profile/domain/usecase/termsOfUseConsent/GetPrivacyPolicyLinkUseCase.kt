/*
 * Returns the privacy policy link straight from the legal consents repository, with no
 * transformation or caching of its own.
 */
package com.selrorel.feature.profile.domain.usecase.termsOfUseConsent

import com.selrorel.feature.profile.domain.repository.LegalConsentsRepository
import javax.inject.Inject

class GetPrivacyPolicyLinkUseCase @Inject constructor(
    private val termsOfUseConsentsRepository: LegalConsentsRepository
) {
    operator fun invoke(): String =
        termsOfUseConsentsRepository.getPrivacyPolicyLink()
}
