/*
 * Pairs each stored key name with a seed value and a writer taking (adapter, key, value). Any
 * entry can therefore be stored via setter(adapter, fieldName, initialValue) without knowing its
 * type.
 */
package com.selrorel.common.datalocal.dataStore

/**
 * The app-wide keys of [AppDataStore], each with the value [AsyncAppDataStoreImpl.createAppDataStoreIfNotExists]
 * seeds and the writer that stores a value of its type.
 */
enum class AppDataStoreField(
    val fieldName: String,
    val initialValue: Any?,
    val setter: suspend (AsyncStorageAdapter, String, Any?) -> Boolean,
) {
    /**
     * initialValue must match the writer's cast: Boolean seeds use the Boolean writer and String
     * seeds the String writer, or storing the seed throws.
     */
    IsAppCrashedKey("isAppCrashed", false, ::appDataStoreFieldBooleanWriter),
    LastDisplayedBigtionaerOnBoardingVersionKey("lastDisplayedBigtionaerOnBoardingVersion", "", ::appDataStoreFieldStringWriter),
    AppRatingRejectedKey("appRatingRejected", false, ::appDataStoreFieldBooleanWriter),
    IsBiometrySelectionDoneKey("isBiometrySelectionDone", false, ::appDataStoreFieldBooleanWriter),
    LastDateAppRatedKey("lastDateAppRated", "", ::appDataStoreFieldStringWriter),
    PrivacyPolicyVersionConsent("privacyPolicyVersionConsent", "", ::appDataStoreFieldStringWriter),
    TermsOfUseVersionConsent("termsOfUseVersionConsent", "", ::appDataStoreFieldStringWriter),
    SharedPreferencesMigrationNeeded("sharedPreferencesMigrationNeeded", true, ::appDataStoreFieldBooleanWriter),
}
