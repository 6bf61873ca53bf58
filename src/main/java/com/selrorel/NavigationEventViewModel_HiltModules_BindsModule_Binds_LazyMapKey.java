/*
 * Holds the class name string that serves as the lazy map key for the view model binding.
 */
package com.selrorel;

public final class NavigationEventViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.selrorel.NavigationEventViewModel";

  static NavigationEventViewModel keepFieldType;
}
