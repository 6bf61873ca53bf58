/*
 * Supplies the key-set entry for PaginationViewModel as a boolean factory. get and provide both
 * forward to KeyModule.provide, which returns true.
 */
package com.selrorel.common.ui.components.pagination;

import dagger.internal.Factory;

public final class PaginationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance, built when InstanceHolder is first initialized.
   */
  public static PaginationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PaginationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PaginationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaginationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
