/*
 * Holds the string key for the KeyModule entry; it must match the BindsModule key so both maps use
 * one class name.
 */
package com.selrorel.feature.profile.presentation.view.termsOfUseConsent;

public final class TermsOfUseConsentScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.selrorel.feature.profile.presentation.view.termsOfUseConsent.TermsOfUseConsentScreenViewModel";

  static TermsOfUseConsentScreenViewModel keepFieldType;
}
