package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding;

/**
 * Holds the fully qualified name of the view model used as the lazy class key of the binds module.
 */
public final class BitIam2FaAdditionalAppBindingScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BitIam2FaAdditionalAppBindingScreenViewModel keepFieldType = null;

  /**
   * Lookup is by this string, so it must track the view model's fully qualified name through any
   * rename.
   */
  public static String lazyClassKeyName = "com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding.BitIam2FaAdditionalAppBindingScreenViewModel";
}
