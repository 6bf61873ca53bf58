/*
 * Holds the fully qualified class name that keys the lazy ViewModel map binding for
 * PaginationViewModel.
 */
package com.selrorel.common.ui.components.pagination;

public final class PaginationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.selrorel.common.ui.components.pagination.PaginationViewModel";

  static PaginationViewModel keepFieldType;
}
