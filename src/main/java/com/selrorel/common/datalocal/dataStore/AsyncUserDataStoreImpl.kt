/*
 * Stores per-user settings through the storage adapter under keys made of a base name plus a
 * partner hash. The hash is read once from the lastUserLoggedInKey entry and cached. Every
 * accessor calls requirePartnerIdHash before building its key, so entries written under one hash
 * stay separate from those of another. clearPartnerIdVariable drops the cached hash so the next
 * accessor reads it again.
 */
package com.selrorel.common.datalocal.dataStore

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import timber.log.Timber

class AsyncUserDataStoreImpl @Inject constructor(
    private val storageAdapter: AsyncStorageAdapterImpl
) : UserDataStore {

    /**
     * Each name except lastUserLoggedInKey is only a prefix; the stored key appends partnerIdHash
     * to it.
     */
    companion object {
        const val firstNameKey = "firstName"
        const val loginCounterKey = "loginCounter"
        const val trackingConsentKey = "trackingConsent"
        const val termsOfUseSyncedVersion = "termsOfUseSyncedVersion"
        const val privatePolicySyncedVersion = "privatePolicySyncedVersion"
        const val biometricDialogShownKey = "biometricDialogShown"
        const val lastUserLoggedInKey = "lastUserLoggedIn"
    }

    /**
     * A null value makes the next requirePartnerIdHash read storage again; while it stays null,
     * string concatenation appends the text null to each key.
     */
    private var partnerIdHash: String? = null

    /**
     * Reads storage only until a non-null hash is cached; after that, calls return at once without
     * touching the adapter.
     */
    private suspend fun requirePartnerIdHash() {
        if (partnerIdHash != null) return
        val fetchedPartnerID = storageAdapter.getString(lastUserLoggedInKey)
        if (fetchedPartnerID == null) {
            Timber.e("requirePartnerIdHash(): partnerIdHash für lastUserLoggedInKey ist null")
        }
        partnerIdHash = fetchedPartnerID
    }

    override suspend fun getFirstName(defaultValue: String?): String? {
        requirePartnerIdHash()
        // With hash abc123 the key is firstNameabc123, so another hash reads a separate entry.
        return storageAdapter.getString(firstNameKey + partnerIdHash, defaultValue)
    }

    override suspend fun observeFirstName(defaultValue: String?): Flow<String?> {
        requirePartnerIdHash()
        return storageAdapter.observeString(firstNameKey + partnerIdHash, defaultValue)
    }

    override suspend fun setFirstName(firstName: String?): Boolean {
        requirePartnerIdHash()
        return storageAdapter.setString(firstNameKey + partnerIdHash, firstName)
    }

    override suspend fun getLoginCounter(defaultValue: Int?): Int? {
        requirePartnerIdHash()
        return storageAdapter.getInt(loginCounterKey + partnerIdHash, defaultValue)
    }

    override suspend fun setLoginCounter(value: Int): Boolean {
        requirePartnerIdHash()
        return storageAdapter.setInt(loginCounterKey + partnerIdHash, value)
    }

    /**
     * With no stored value, true is written and the result of that write is returned, so the
     * answer then reflects whether the write succeeded rather than a stored consent.
     */
    override suspend fun hasTrackingConsent(): Boolean {
        requirePartnerIdHash()
        return storageAdapter.getBoolean(trackingConsentKey + partnerIdHash)
            ?: setTrackingConsent(true)
    }

    override suspend fun setTrackingConsent(consent: Boolean): Boolean {
        requirePartnerIdHash()
        return storageAdapter.setBoolean(trackingConsentKey + partnerIdHash, consent)
    }

    override suspend fun getTermsOfUseSyncedVersion(): String? {
        requirePartnerIdHash()
        return storageAdapter.getString(termsOfUseSyncedVersion + partnerIdHash)
    }

    override suspend fun setTermsOfUseSyncedVersion(value: String?): Boolean {
        requirePartnerIdHash()
        return storageAdapter.setString(termsOfUseSyncedVersion + partnerIdHash, value)
    }

    override suspend fun getPrivatePolicySyncedVersion(): String? {
        requirePartnerIdHash()
        return storageAdapter.getString(privatePolicySyncedVersion + partnerIdHash)
    }

    override suspend fun setPrivatePolicySyncedVersion(value: String?): Boolean {
        requirePartnerIdHash()
        return storageAdapter.setString(privatePolicySyncedVersion + partnerIdHash, value)
    }

    /**
     * The default goes to the adapter, which decides what comes back when no entry exists.
     */
    override suspend fun isBiometricSelectionDone(defaultValue: Boolean): Boolean? {
        requirePartnerIdHash()
        return storageAdapter.getBoolean(biometricDialogShownKey + partnerIdHash, defaultValue)
    }

    override suspend fun setBiometricSelectionDone(value: Boolean): Boolean {
        requirePartnerIdHash()
        return storageAdapter.setBoolean(biometricDialogShownKey + partnerIdHash, value)
    }

    /**
     * Removes the entries suffixed with the current hash and the unsuffixed lastUserLoggedInKey
     * entry. The cached hash itself stays until
     * clearPartnerIdVariable.
     */
    override suspend fun clearUserData() {
        requirePartnerIdHash()
        // lastUserLoggedInKey is removed by its bare name because requirePartnerIdHash reads the
        // hash from that unsuffixed entry; with hash abc123 the other keys removed are
        // firstNameabc123, loginCounterabc123 and so on.
        listOf(
            firstNameKey,
            loginCounterKey,
            trackingConsentKey,
            termsOfUseSyncedVersion,
            privatePolicySyncedVersion,
            biometricDialogShownKey,
            lastUserLoggedInKey
        ).forEach { dataField ->
            storageAdapter.removeKey(if (dataField == lastUserLoggedInKey) dataField else dataField + partnerIdHash)
        }
    }

    /**
     * If clearUserData ran before this, the next accessor reads the removed lastUserLoggedInKey
     * entry and the hash stays null.
     */
    override fun clearPartnerIdVariable() {
        partnerIdHash = null
    }
}
