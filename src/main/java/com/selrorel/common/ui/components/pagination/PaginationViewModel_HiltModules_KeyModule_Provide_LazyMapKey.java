/*
 * Holds the fully qualified class name that keys the lazy key-set map entry for
 * PaginationViewModel.
 */
package com.selrorel.common.ui.components.pagination;

public final class PaginationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.selrorel.common.ui.components.pagination.PaginationViewModel";

  static PaginationViewModel keepFieldType;
}
