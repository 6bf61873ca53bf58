/*
 * Keeps the view model's full class name as the string for KeyModule's lazy key, with a typed
 * field keeping that class referenced.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change;

public final class BitIamReEnterNewAppCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BitIamReEnterNewAppCodeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selrorel.feature.bitIam.presentation.view.appCode.change.BitIamReEnterNewAppCodeViewModel";
}
