/*
 * Gives the binds entry its string key, the qualified class name, plus a typed field.
 */
package com.selrorel.dashboard.viewModels;

public final class InquiriesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static InquiriesViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selrorel.dashboard.viewModels.InquiriesViewModel";
}
