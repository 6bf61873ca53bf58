/*
 * String class key for the binds module entry, with a field keeping BigtionaerViewModel's type
 * referenced.
 */
package com.selrorel.bigtionaer.viewModels;

public final class BigtionaerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BigtionaerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selrorel.bigtionaer.viewModels.BigtionaerViewModel";
}
