/*
 * Decides whether the user must accept the legal documents again by comparing the locally stored
 * consented versions with the latest versions held in the service registry.
 */
package com.selrorel.navigation.viewModels

import com.selrorel.common.core.util.constants.ServiceKey
import com.selrorel.common.datalocal.dataStore.AppDataStore
import com.selrorel.common.datalocal.services.ServiceRegistry

import javax.inject.Inject

class IsLegalConsentNeededUseCase @Inject constructor(
    private val appDataStore: AppDataStore,
    private val serviceRegistry: ServiceRegistry,
) {

    suspend operator fun invoke(): Boolean {
        val currentUserTermsOfUseVersion = appDataStore.getTermsOfUseVersionConsent()
        val currentUserPrivacyPolicyVersion = appDataStore.getPrivacyPolicyVersionConsent()
        // If either consent record is missing, the answer is true and the registry is never
        // consulted.
        if (currentUserTermsOfUseVersion == null || currentUserPrivacyPolicyVersion == null) {
            return true
        }

        val latestTermsOfUseVersion =
            serviceRegistry.getService(ServiceKey.TermsOfUse.keyValue)
                .documentVersion
        val latestPrivacyPolicyVersion =
            serviceRegistry.getService(ServiceKey.PrivacyPolicy.keyValue)
                .documentVersion
        // The answer is false only when both stored versions equal the latest ones. For example,
        // if the terms match but the privacy version differs, the answer is true.
        return !(latestTermsOfUseVersion == currentUserTermsOfUseVersion &&
                latestPrivacyPolicyVersion == currentUserPrivacyPolicyVersion)
    }
}
