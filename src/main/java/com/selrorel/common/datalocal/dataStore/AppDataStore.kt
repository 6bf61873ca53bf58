/*
 * Declares app-wide storage as suspend functions, so every read and write must run in a coroutine.
 * Each setter and remove function returns a Boolean, and the keys are listed with their seeds in
 * AppDataStoreField.
 */
package com.selrorel.common.datalocal.dataStore

/**
 * App-wide (not per-user) values such as the crash flag, the rating state and the consent versions.
 * Implemented by [AsyncAppDataStoreImpl].
 */
interface AppDataStore {
    /**
     * Both the default and the result are nullable, so callers must handle a null answer.
     */
    suspend fun isAppCrashed(defaultValue: Boolean? = null): Boolean?
    suspend fun setAppCrashed(value: Boolean): Boolean
    /**
     * Unlike most getters here, it returns a plain Boolean and takes no default.
     */
    suspend fun isBigtionaerOnBoardingDisplayed(): Boolean
    suspend fun getLastDisplayedBigtionaerOnBoardingVersion(defaultValue: String? = null): String?
    suspend fun setLastDisplayedBigtionaerOnBoardingVersion(value: String?): Boolean
    suspend fun isAppRatingRejected(defaultValue: Boolean? = null): Boolean?
    suspend fun setAppRatingRejected(value: Boolean): Boolean
    suspend fun getLastDateAppRated(defaultValue: String? = null): String?
    suspend fun setLastDateAppRated(value: String?): Boolean
    suspend fun createAppDataStoreIfNotExists()
    suspend fun isSharedPreferencesMigrationNeeded(): Boolean
    /**
     * The matching AppDataStoreField entry seeds this flag as true.
     */
    suspend fun setSharedPreferencesMigrationNeeded(value: Boolean): Boolean
    suspend fun getPrivacyPolicyVersionConsent(defaultValue: String? = null): String?
    suspend fun setPrivacyPolicyVersionConsent(value: String?): Boolean
    suspend fun getTermsOfUseVersionConsent(defaultValue: String? = null): String?
    suspend fun setTermsOfUseVersionConsent(value: String?): Boolean
    suspend fun removeTermsOfUseVersionConsent(): Boolean
    suspend fun removePrivacyPolicyVersionConsent(): Boolean
    suspend fun setLastUserLoggedIn(partnerIdHash: String?): Boolean
    suspend fun getLastUserLoggedIn(): String?
    suspend fun clearAppDataExceptLastUserLoggedIn()
    suspend fun clearAppData()
}
