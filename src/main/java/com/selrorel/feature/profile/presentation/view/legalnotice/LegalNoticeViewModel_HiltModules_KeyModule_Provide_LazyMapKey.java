package com.selrorel.feature.profile.presentation.view.legalnotice;

// Keeps the ViewModel type and its class name used as the lazy map key.
public final class LegalNoticeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LegalNoticeViewModel keepFieldType;

  /**
   * Must stay equal to LegalNoticeViewModel's fully qualified name if the class moves.
   */
  public static String lazyClassKeyName = "com.selrorel.feature.profile.presentation.view.legalnotice.LegalNoticeViewModel";
}
