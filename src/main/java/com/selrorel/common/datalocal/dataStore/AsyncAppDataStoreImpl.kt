/*
 * Persists app-wide flags and consent versions by mapping each AppDataStore accessor to a fixed
 * key on the injected AsyncStorageAdapter, so each read or write is a single suspending adapter
 * call. Key names come from AppDataStoreField, except for the last logged-in user, which uses a
 * literal key. createAppDataStoreIfNotExists fills in missing keys using each field's own setter
 * and initial value. Of the two clear methods, one deletes a fixed set of fields and keeps the
 * last user, and the other wipes the whole store.
 */
package com.selrorel.common.datalocal.dataStore

import javax.inject.Inject

import timber.log.Timber

/**
 * This class is an implementation of [AppDataStore] interface with usage of [AsyncStorageAdapter] provider which handles the data storage
 * @property dataStorageAdapter is a [AsyncStorageAdapter] component that is used by [AsyncAppDataStoreImpl] to handle with data storage
 */
class AsyncAppDataStoreImpl @Inject constructor(
    private val dataStorageAdapter: AsyncStorageAdapter
) : AppDataStore {

    override suspend fun isAppCrashed(defaultValue: Boolean?) =
        dataStorageAdapter.getBoolean(
            key = AppDataStoreField.IsAppCrashedKey.fieldName,
            defaultValue = defaultValue,
        )

    override suspend fun setAppCrashed(value: Boolean) =
        dataStorageAdapter.setBoolean(
            key = AppDataStoreField.IsAppCrashedKey.fieldName,
            value = value,
        )

    /**
     * Returns true only when the stored version equals "5.0.0". A missing key falls back to the
     * empty default and so gives false, as does any other stored version.
     */
    override suspend fun isBigtionaerOnBoardingDisplayed(): Boolean {
        return getLastDisplayedBigtionaerOnBoardingVersion(defaultValue = "") == "5.0.0"
    }

    override suspend fun getLastDisplayedBigtionaerOnBoardingVersion(defaultValue: String?) =
        dataStorageAdapter.getString(
            key = AppDataStoreField.LastDisplayedBigtionaerOnBoardingVersionKey.fieldName,
            defaultValue = defaultValue,
        )

    override suspend fun setLastDisplayedBigtionaerOnBoardingVersion(value: String?) =
        dataStorageAdapter.setString(
            key = AppDataStoreField.LastDisplayedBigtionaerOnBoardingVersionKey.fieldName,
            value = value
        )

    override suspend fun isAppRatingRejected(defaultValue: Boolean?) =
        dataStorageAdapter.getBoolean(
            key = AppDataStoreField.AppRatingRejectedKey.fieldName,
            defaultValue = defaultValue,
        )

    override suspend fun setAppRatingRejected(value: Boolean) =
        dataStorageAdapter.setBoolean(
            key = AppDataStoreField.AppRatingRejectedKey.fieldName,
            value = value,
        )

    override suspend fun getLastDateAppRated(defaultValue: String?) =
        dataStorageAdapter.getString(
            key = AppDataStoreField.LastDateAppRatedKey.fieldName,
            defaultValue = defaultValue,
        )

    override suspend fun setLastDateAppRated(value: String?) =
        dataStorageAdapter.setString(AppDataStoreField.LastDateAppRatedKey.fieldName, value)

    override suspend fun createAppDataStoreIfNotExists() {
        // Goes through every field and writes its initial value only where the key is absent, so a
        // repeated call leaves stored values as they are. Each field supplies its own setter,
        // which lets it choose the matching typed adapter method.
        AppDataStoreField.entries.forEach {
            if (!dataStorageAdapter.exists(it.fieldName)) {
                it.setter(dataStorageAdapter, it.fieldName, it.initialValue)
            }
        }
    }

    override suspend fun isSharedPreferencesMigrationNeeded(): Boolean {
        // A literal true default selects the non-nullable getBoolean overload, so a missing key
        // reports that migration is still needed and the result is never null.
        return dataStorageAdapter.getBoolean(
            key = AppDataStoreField.SharedPreferencesMigrationNeeded.fieldName,
            defaultValue = true,
        )
    }

    override suspend fun setSharedPreferencesMigrationNeeded(value: Boolean): Boolean =
        dataStorageAdapter.setBoolean(
            key = AppDataStoreField.SharedPreferencesMigrationNeeded.fieldName,
            value = value
        )

    override suspend fun getPrivacyPolicyVersionConsent(defaultValue: String?): String? =
        dataStorageAdapter.getString(
            key = AppDataStoreField.PrivacyPolicyVersionConsent.fieldName,
            defaultValue = defaultValue
        )
    override suspend fun setPrivacyPolicyVersionConsent(value: String?): Boolean =
        dataStorageAdapter.setString(
            key = AppDataStoreField.PrivacyPolicyVersionConsent.fieldName,
            value = value
        )

    override suspend fun getTermsOfUseVersionConsent(defaultValue: String?): String? =
        dataStorageAdapter.getString(
            key = AppDataStoreField.TermsOfUseVersionConsent.fieldName,
            defaultValue = defaultValue
        )

    override suspend fun setTermsOfUseVersionConsent(value: String?): Boolean =
        dataStorageAdapter.setString(
            key = AppDataStoreField.TermsOfUseVersionConsent.fieldName,
            value = value
        )

    override suspend fun removeTermsOfUseVersionConsent(): Boolean =
        dataStorageAdapter.removeKey(AppDataStoreField.TermsOfUseVersionConsent.fieldName)


    override suspend fun removePrivacyPolicyVersionConsent(): Boolean =
        dataStorageAdapter.removeKey(AppDataStoreField.PrivacyPolicyVersionConsent.fieldName)

    /**
     * Uses a literal key instead of an AppDataStoreField entry. That key is not in the removal
     * list below, so it survives clearAppDataExceptLastUserLoggedIn but not clearAppData.
     */
    override suspend fun setLastUserLoggedIn(partnerIdHash: String?): Boolean =
        dataStorageAdapter.setString("lastUserLoggedIn", partnerIdHash)

    override suspend fun getLastUserLoggedIn(): String? =
        dataStorageAdapter.getString("lastUserLoggedIn")

    override suspend fun clearAppDataExceptLastUserLoggedIn() {

        // Lists the keys to drop on a partial reset. A field added to AppDataStoreField is not
        // cleared here unless it is also added to this list.
        val fieldsToRemove = listOf(
            AppDataStoreField.TermsOfUseVersionConsent.fieldName,
            AppDataStoreField.PrivacyPolicyVersionConsent.fieldName,
            AppDataStoreField.IsBiometrySelectionDoneKey.fieldName,
            AppDataStoreField.LastDisplayedBigtionaerOnBoardingVersionKey.fieldName,
            AppDataStoreField.IsAppCrashedKey.fieldName,
            AppDataStoreField.AppRatingRejectedKey.fieldName,
            AppDataStoreField.LastDateAppRatedKey.fieldName,
            AppDataStoreField.SharedPreferencesMigrationNeeded.fieldName
        )

        // Removes the keys one at a time and only logs a false result, so one failed deletion does
        // not stop the rest.
        fieldsToRemove
            .forEach { fieldName ->
                val result = dataStorageAdapter.removeKey(key = fieldName)
                Timber.d("Key $fieldName was deleted: $result")
            }
    }

    override suspend fun clearAppData() {
        // Clears every key, including the last logged-in user, and discards the adapter's success
        // flag.
        dataStorageAdapter.removeAll()
    }
}
