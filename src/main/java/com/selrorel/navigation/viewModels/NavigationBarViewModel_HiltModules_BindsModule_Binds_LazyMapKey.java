/*
 * Holds NavigationBarViewModel's fully qualified class name as the lazy key for BindsModule's map
 * entry, plus a field typed to it.
 */
package com.selrorel.navigation.viewModels;

public final class NavigationBarViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NavigationBarViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selrorel.navigation.viewModels.NavigationBarViewModel";
}
