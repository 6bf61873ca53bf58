/*
 * Holds the class name string used as the lazy key for the view model map binding.
 */
package com.selrorel;

public final class TermsOfUseEventViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.selrorel.TermsOfUseEventViewModel";

  static TermsOfUseEventViewModel keepFieldType;
}
