/*
 * Names ProfileScreenViewModel as a string, matching the LazyClassKey on BindsModule.binds.
 */
package com.selrorel.feature.profile.presentation.view;

public final class ProfileScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProfileScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selrorel.feature.profile.presentation.view.ProfileScreenViewModel";
}
