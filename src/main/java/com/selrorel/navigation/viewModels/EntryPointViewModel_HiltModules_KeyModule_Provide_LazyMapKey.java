/*
 * Holds the view model's fully qualified class name for KeyModule's map entry, the same string as
 * BindsModule's key class.
 */
package com.selrorel.navigation.viewModels;

public final class EntryPointViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static EntryPointViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selrorel.navigation.viewModels.EntryPointViewModel";
}
