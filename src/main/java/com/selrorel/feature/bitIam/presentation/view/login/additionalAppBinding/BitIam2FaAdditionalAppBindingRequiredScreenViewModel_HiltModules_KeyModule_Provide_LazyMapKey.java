package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding;

/**
 * Holds the fully qualified name of the view model used as the lazy class key of the key module.
 */
public final class BitIam2FaAdditionalAppBindingRequiredScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Initialized to null. Only its type matters, tying this key holder to the view model class it
   * names.
   */
  static BitIam2FaAdditionalAppBindingRequiredScreenViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding.BitIam2FaAdditionalAppBindingRequiredScreenViewModel";
}
