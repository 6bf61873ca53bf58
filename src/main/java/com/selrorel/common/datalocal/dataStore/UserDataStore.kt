/*
 * Declares suspending accessors for per-user values: getters take a default, setters report
 * success as a Boolean, and the first name can also be watched as a Flow.
 */
package com.selrorel.common.datalocal.dataStore

import kotlinx.coroutines.flow.Flow

interface UserDataStore {
    /**
     * This is the only member that is not suspend, so it can be called outside a coroutine.
     */
    fun clearPartnerIdVariable()
    /**
     * The default argument here is an empty string, while observeFirstName defaults to null.
     */
    suspend fun getFirstName(defaultValue: String? = ""): String?
    suspend fun setFirstName(firstName: String?) : Boolean
    suspend fun observeFirstName(defaultValue: String? = null): Flow<String?>
    suspend fun getLoginCounter(defaultValue: Int? = 0): Int?
    suspend fun setLoginCounter(value: Int) : Boolean
    suspend fun setTrackingConsent(consent: Boolean) : Boolean
    /**
     * Takes no default and returns a non-null Boolean, unlike the other getters.
     */
    suspend fun hasTrackingConsent(): Boolean
    suspend fun getPrivatePolicySyncedVersion(): String?
    suspend fun setPrivatePolicySyncedVersion(value: String?) : Boolean
    suspend fun clearUserData()
    suspend fun isBiometricSelectionDone(defaultValue: Boolean = false): Boolean?
    suspend fun setBiometricSelectionDone(value: Boolean) : Boolean
    suspend fun getTermsOfUseSyncedVersion(): String?
    suspend fun setTermsOfUseSyncedVersion(value: String?) : Boolean
}
