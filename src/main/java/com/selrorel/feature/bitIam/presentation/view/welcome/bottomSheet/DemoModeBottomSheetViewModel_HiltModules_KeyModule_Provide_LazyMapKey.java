package com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet;

public final class DemoModeBottomSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match the binds key string exactly, since both name the same class.
   */
  public static String lazyClassKeyName = "com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet.DemoModeBottomSheetViewModel";

  /**
   * Keep type references to inject {@link DemoModeBottomSheetViewModel} via Hilt.
   */
  static DemoModeBottomSheetViewModel keepFieldType;
}
