package com.selrorel.feature.profile.presentation.view.licenses;

// Keeps the ViewModel type and its class name used as the lazy map key.
public final class SoftwareLicensesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SoftwareLicensesViewModel keepFieldType;

  /**
   * Must stay equal to SoftwareLicensesViewModel's fully qualified name if the class moves.
   */
  public static String lazyClassKeyName = "com.selrorel.feature.profile.presentation.view.licenses.SoftwareLicensesViewModel";
}
