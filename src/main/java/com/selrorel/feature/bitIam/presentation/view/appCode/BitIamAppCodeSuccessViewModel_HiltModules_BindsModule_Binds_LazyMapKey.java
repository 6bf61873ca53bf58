/*
 * Lazy map key: the view model's qualified class name, plus a static field typed to that class.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode;

public final class BitIamAppCodeSuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.selrorel.feature.bitIam.presentation.view.appCode.BitIamAppCodeSuccessViewModel";

  static BitIamAppCodeSuccessViewModel keepFieldType;
}
