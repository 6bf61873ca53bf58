/*
 * Declares access to terms-of-use and privacy-policy consent data. Suspend getters and setters
 * cover the consented version strings and the synced version strings. It also covers a remote
 * consent lookup by id, a consent status change sent with a version, synchronous accessors for the
 * current versions and links, and a step that checks for sending consents.
 */
package com.selrorel.feature.profile.domain.repository

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.profile.domain.model.TermsOfUseConsents

interface LegalConsentsRepository {
    /**
     * Each setter in this group returns a Boolean result, and each getter may yield null.
     */
    suspend fun getTermsOfUseVersionConsent(): String?
    suspend fun setTermsOfUseVersionConsent(value: String): Boolean
    suspend fun getPrivacyPolicyVersionConsent(): String?
    suspend fun setPrivacyPolicyVersionConsent(value: String): Boolean
    suspend fun getTermsOfUseSyncedVersion(): String?
    suspend fun setTermsOfUseSyncedVersion(value: String): Boolean
    suspend fun getPrivatePolicySyncedVersion(): String?
    suspend fun setPrivatePolicySyncedVersion(value: String): Boolean

    suspend fun getLegalConsent(id: String): ResultWrapper<DataError, TermsOfUseConsents>

    suspend fun changeInsurantConsent(
        consentId: String,
        consentStatus: Int,
        version: String
    ): ResultWrapper<DataError, Unit>

    fun getCommonTermsOfUseVersion(): String?
    fun getTermsOfUseLink(): String
    fun getCommonPrivacyPolicyVersion(): String?
    fun getPrivacyPolicyLink(): String

    suspend fun checkForSendLegalConsents()
}
