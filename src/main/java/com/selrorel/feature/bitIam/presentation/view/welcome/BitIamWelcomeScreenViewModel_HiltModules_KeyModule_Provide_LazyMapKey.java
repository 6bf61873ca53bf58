/*
 * Holds the string key for the key-set map entry. The typed keepFieldType field keeps the class
 * referenced for shrinkers.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome;

public final class BitIamWelcomeScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.selrorel.feature.bitIam.presentation.view.welcome.BitIamWelcomeScreenViewModel";

  static BitIamWelcomeScreenViewModel keepFieldType;
}
