/*
 * Serves the legal-consent repository by handing each call to one of five collaborators: the
 * remote consent source, a service registry for document links and versions, two local data stores
 * and the event bus. Remote reads map DTOs to domain models on success and return failures
 * unchanged. Consent versions are kept in AppDataStore, while synced versions are kept in
 * UserDataStore.
 */
package com.selrorel.feature.profile.data.repository

import com.selrorel.common.core.event.ApplicationEventBus
import com.selrorel.common.core.event.TermsOfUseEvent
import com.selrorel.common.core.util.constants.ServiceKey
import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.datalocal.dataStore.AppDataStore
import com.selrorel.common.datalocal.dataStore.UserDataStore
import com.selrorel.common.datalocal.services.ServiceRegistry
import com.selrorel.common.networking.remote.consent.ConsentRemoteDataSource
import com.selrorel.feature.profile.data.mapper.toConsentsApiDataDtoMapper
import com.selrorel.feature.profile.data.mapper.toLegalConsentDomain
import com.selrorel.feature.profile.domain.model.TermsOfUseConsents
import com.selrorel.feature.profile.domain.repository.LegalConsentsRepository
import javax.inject.Inject

class LegalConsentsRepositoryImpl @Inject constructor(
    private val consentRemoteDataSource: ConsentRemoteDataSource,
    private val serviceRegistry: ServiceRegistry,
    private val userDataStore: UserDataStore,
    private val appDataStore: AppDataStore,
    private val eventBus: ApplicationEventBus,
) : LegalConsentsRepository {

    /**
     * On success the DTO is rebuilt through toLegalConsentDomain. A Failure is returned as it is,
     * so the caller sees the remote DataError.
     */
    override suspend fun getLegalConsent(id: String): ResultWrapper<DataError, TermsOfUseConsents> =
        when (val result = consentRemoteDataSource.getInsurantConsent(id)) {
            is ResultWrapper.Success -> ResultWrapper.Success(result.value.toLegalConsentDomain())
            is ResultWrapper.Failure -> result
        }

    /**
     * The id, status and version are packed into one API DTO by the mapper. The remote source's
     * result is returned without any mapping.
     */
    override suspend fun changeInsurantConsent(
        consentId: String, consentStatus: Int, version: String
    ) = consentRemoteDataSource.changeInsurantConsent(
        toConsentsApiDataDtoMapper(consentId, consentStatus, version)
    )

    /**
     * The link is a fixed host prefix joined to the serviceUrl registered under the TermsOfUse
     * key. Nothing adds a separator, so a serviceUrl of "/terms" gives prefix + "/terms".
     */
    override fun getTermsOfUseLink() =
        "https://www.test.insurer.example" + serviceRegistry.getService(ServiceKey.TermsOfUse.keyValue).serviceUrl

    /**
     * Built the same way as the terms link, but from the PrivacyPolicy registry entry.
     */
    override fun getPrivacyPolicyLink() =
        "https://www.test.insurer.example" + serviceRegistry.getService(ServiceKey.PrivacyPolicy.keyValue).serviceUrl

    /**
     * This reads the same registry entry as getTermsOfUseLink, so the link and the version
     * describe one registered document.
     */
    override fun getCommonTermsOfUseVersion() =
        serviceRegistry.getService(ServiceKey.TermsOfUse.keyValue).documentVersion

    /**
     * This reads the same PrivacyPolicy entry that getPrivacyPolicyLink uses.
     */
    override fun getCommonPrivacyPolicyVersion() =
        serviceRegistry.getService(ServiceKey.PrivacyPolicy.keyValue).documentVersion

    /**
     * This only publishes CheckForSendLegalConsents on the bus. Any sending is left to the
     * listeners of that event.
     */
    override suspend fun checkForSendLegalConsents() =
        eventBus.sendEvent(TermsOfUseEvent.CheckForSendLegalConsents)

    /**
     * The value is written to AppDataStore, not to UserDataStore where the synced versions are
     * kept.
     */
    override suspend fun setTermsOfUseVersionConsent(value: String) =
        appDataStore.setTermsOfUseVersionConsent(value)

    override suspend fun setPrivacyPolicyVersionConsent(value: String) =
        appDataStore.setPrivacyPolicyVersionConsent(value)

    /**
     * This reads from AppDataStore with a null argument and is the counterpart of
     * setTermsOfUseVersionConsent.
     */
    override suspend fun getTermsOfUseVersionConsent() =
        appDataStore.getTermsOfUseVersionConsent(null)

    override suspend fun getPrivacyPolicyVersionConsent() =
        appDataStore.getPrivacyPolicyVersionConsent(null)

    /**
     * Synced versions are read and written only through UserDataStore, apart from the consent
     * versions in AppDataStore.
     */
    override suspend fun getTermsOfUseSyncedVersion() =
        userDataStore.getTermsOfUseSyncedVersion()

    override suspend fun setTermsOfUseSyncedVersion(value: String) =
        userDataStore.setTermsOfUseSyncedVersion(value)

    /**
     * This reads the privacy-policy synced version under the store's PrivatePolicy name.
     */
    override suspend fun getPrivatePolicySyncedVersion() =
        userDataStore.getPrivatePolicySyncedVersion()

    override suspend fun setPrivatePolicySyncedVersion(value: String) =
        userDataStore.setPrivatePolicySyncedVersion(value)
}
