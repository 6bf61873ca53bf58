package com.selrorel.feature.bitIam.presentation.view.identification;

/**
 * Holds the fully qualified name of the view model used as the lazy class key of the binds module.
 */
public final class BitIamHealthInsuranceCardInfoScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BitIamHealthInsuranceCardInfoScreenViewModel keepFieldType = null;

  /**
   * Must equal the view model's fully qualified name. Renaming or moving the class breaks the
   * lookup.
   */
  public static String lazyClassKeyName = "com.selrorel.feature.bitIam.presentation.view.identification.BitIamHealthInsuranceCardInfoScreenViewModel";
}
