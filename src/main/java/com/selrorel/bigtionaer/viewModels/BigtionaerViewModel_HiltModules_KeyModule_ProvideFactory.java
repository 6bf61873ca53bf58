/*
 * Wraps the fixed boolean from BigtionaerViewModel's key module in a Factory, reachable through
 * get() or the static provide().
 */
package com.selrorel.bigtionaer.viewModels;

import dagger.internal.Factory;

public final class BigtionaerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.valueOf(provide());
  }

  public static BigtionaerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BigtionaerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * A single shared instance, created when create() first loads this holder.
   */
  private static final class InstanceHolder {
    static final BigtionaerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BigtionaerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
