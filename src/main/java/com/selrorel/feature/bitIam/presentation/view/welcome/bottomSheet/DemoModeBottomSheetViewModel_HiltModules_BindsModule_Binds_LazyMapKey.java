package com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet;

public final class DemoModeBottomSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the view model's fully qualified name; renaming or moving the class breaks the
   * lookup.
   */
  public static String lazyClassKeyName = "com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet.DemoModeBottomSheetViewModel";

  /**
   * Keep type references to inject {@link DemoModeBottomSheetViewModel} via Hilt.
   */
  static DemoModeBottomSheetViewModel keepFieldType;
}
