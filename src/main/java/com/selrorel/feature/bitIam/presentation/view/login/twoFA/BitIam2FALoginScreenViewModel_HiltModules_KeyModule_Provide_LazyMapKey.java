/*
 * Holds the string key for the key-set map entry. The typed keepFieldType field keeps the class
 * referenced so that code shrinkers keep it.
 */
package com.selrorel.feature.bitIam.presentation.view.login.twoFA;

public final class BitIam2FALoginScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.selrorel.feature.bitIam.presentation.view.login.twoFA.BitIam2FALoginScreenViewModel";

  static BitIam2FALoginScreenViewModel keepFieldType;
}
