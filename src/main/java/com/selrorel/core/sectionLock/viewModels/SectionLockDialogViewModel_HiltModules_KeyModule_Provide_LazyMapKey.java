/*
 * Gives the key-set entry its string key, the view model's qualified name, plus a field of its
 * type.
 */
package com.selrorel.core.sectionLock.viewModels;

public final class SectionLockDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SectionLockDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selrorel.core.sectionLock.viewModels.SectionLockDialogViewModel";
}
