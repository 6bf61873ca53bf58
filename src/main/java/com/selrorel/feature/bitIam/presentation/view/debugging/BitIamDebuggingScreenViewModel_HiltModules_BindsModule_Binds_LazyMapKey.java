/*
 * Keeps the debugging view model's full class name as the string for BindsModule's lazy key, with
 * a typed field keeping that class referenced.
 */
package com.selrorel.feature.bitIam.presentation.view.debugging;

public final class BitIamDebuggingScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BitIamDebuggingScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selrorel.feature.bitIam.presentation.view.debugging.BitIamDebuggingScreenViewModel";
}
