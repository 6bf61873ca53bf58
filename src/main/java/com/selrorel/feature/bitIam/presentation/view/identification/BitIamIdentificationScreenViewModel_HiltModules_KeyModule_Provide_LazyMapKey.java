package com.selrorel.feature.bitIam.presentation.view.identification;

/**
 * Holds the fully qualified name of the view model used as the lazy class key of the key module.
 */
public final class BitIamIdentificationScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BitIamIdentificationScreenViewModel keepFieldType = null;

  /**
   * Must match the view model's fully qualified name exactly, or the lazy key lookup misses.
   */
  public static String lazyClassKeyName = "com.selrorel.feature.bitIam.presentation.view.identification.BitIamIdentificationScreenViewModel";
}
