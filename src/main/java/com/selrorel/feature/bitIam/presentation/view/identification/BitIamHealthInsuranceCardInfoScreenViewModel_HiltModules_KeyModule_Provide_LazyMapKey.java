package com.selrorel.feature.bitIam.presentation.view.identification;

/**
 * Holds the fully qualified name of the view model used as the lazy class key of the key module.
 */
public final class BitIamHealthInsuranceCardInfoScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Initialized to null. Only its declared type matters, linking this holder to the view model
   * class.
   */
  static BitIamHealthInsuranceCardInfoScreenViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.selrorel.feature.bitIam.presentation.view.identification.BitIamHealthInsuranceCardInfoScreenViewModel";
}
