/*
 * Lazy map key: the view model's qualified class name, plus a static field typed to that class.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode;

public final class BitIamSetAppCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.selrorel.feature.bitIam.presentation.view.appCode.BitIamSetAppCodeViewModel";

  static BitIamSetAppCodeViewModel keepFieldType;
}
