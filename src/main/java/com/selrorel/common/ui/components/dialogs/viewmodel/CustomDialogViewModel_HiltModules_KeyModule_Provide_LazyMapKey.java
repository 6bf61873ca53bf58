/*
 * Holds the fully qualified class name that keys the lazy key-set map entry for
 * CustomDialogViewModel.
 */
package com.selrorel.common.ui.components.dialogs.viewmodel;

public final class CustomDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.selrorel.common.ui.components.dialogs.viewmodel.CustomDialogViewModel";

  static CustomDialogViewModel keepFieldType;
}
