/*
 * Holds the lazy class key name for the BindsModule binding; it must equal
 * AppStoreReviewDialogViewModel's fully qualified name.
 */
package com.selrorel.appStoreReview.viewModels;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppStoreReviewDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AppStoreReviewDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selrorel.appStoreReview.viewModels.AppStoreReviewDialogViewModel";
}
