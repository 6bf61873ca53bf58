package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding;

/**
 * Holds the fully qualified name of the view model used as the lazy class key of the binds module.
 */
public final class BitIam2FaAdditionalAppBindingRequiredScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BitIam2FaAdditionalAppBindingRequiredScreenViewModel keepFieldType = null;

  /**
   * Lookup depends on this string matching the class's package and simple name, so update it when
   * either changes.
   */
  public static String lazyClassKeyName = "com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding.BitIam2FaAdditionalAppBindingRequiredScreenViewModel";
}
