package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding;

/**
 * Holds the fully qualified name of the view model used as the lazy class key of the key module.
 */
public final class BitIam2FaAdditionalAppBindingScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Initialized to null. The field exists for its type, which references the view model class
   * named below.
   */
  static BitIam2FaAdditionalAppBindingScreenViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding.BitIam2FaAdditionalAppBindingScreenViewModel";
}
