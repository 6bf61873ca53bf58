/*
 * Holds ContactViewModel's fully qualified name as the string form of the BindsModule class key.
 */
package com.selrorel.userSupport.viewModels;

public final class ContactViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.selrorel.userSupport.viewModels.ContactViewModel";

  static ContactViewModel keepFieldType;
}
