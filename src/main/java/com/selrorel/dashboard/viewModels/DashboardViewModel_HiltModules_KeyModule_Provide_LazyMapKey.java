/*
 * Gives the key-set entry its string key, the qualified class name, plus a typed field.
 */
package com.selrorel.dashboard.viewModels;

public final class DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DashboardViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selrorel.dashboard.viewModels.DashboardViewModel";
}
