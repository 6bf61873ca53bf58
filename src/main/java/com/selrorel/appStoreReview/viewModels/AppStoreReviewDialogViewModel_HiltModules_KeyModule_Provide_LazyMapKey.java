/*
 * Holds KeyModule's lazy class key name; like the BindsModule holder's name, it must equal the
 * view model's fully qualified name.
 */
package com.selrorel.appStoreReview.viewModels;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppStoreReviewDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AppStoreReviewDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selrorel.appStoreReview.viewModels.AppStoreReviewDialogViewModel";
}
