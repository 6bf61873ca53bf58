package com.selrorel.feature.bitIam.presentation.view.identification;

/**
 * Holds the fully qualified name of the view model used as the lazy class key of the binds module.
 */
public final class BitIamIdentificationScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Initialized to null. Its declared type keeps a reference to the view model class.
   */
  static BitIamIdentificationScreenViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.selrorel.feature.bitIam.presentation.view.identification.BitIamIdentificationScreenViewModel";
}
