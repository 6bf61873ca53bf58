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
    IsAppCrashedKey("isAppCrashed", false, ::appDataStoreFieldBooleanWriter1),
    LastDisplayedBigtionaerOnBoardingVersionKey("lastDisplayedBigtionaerOnBoardingVersion", "", ::appDataStoreFieldStringWriter2),
    AppRatingRejectedKey("appRatingRejected", false, ::appDataStoreFieldBooleanWriter3),
    IsBiometrySelectionDoneKey("isBiometrySelectionDone", false, ::appDataStoreFieldBooleanWriter4),
    LastDateAppRatedKey("lastDateAppRated", "", ::appDataStoreFieldStringWriter5),
    PrivacyPolicyVersionConsent("privacyPolicyVersionConsent", "", ::appDataStoreFieldStringWriter6),
    TermsOfUseVersionConsent("termsOfUseVersionConsent", "", ::appDataStoreFieldStringWriter7),
    SharedPreferencesMigrationNeeded("sharedPreferencesMigrationNeeded", true, ::appDataStoreFieldBooleanWriter8),
}
