/*
 * Supplies the Boolean key-set entry by delegating to KeyModule.provide(), which always returns
 * true. The factory holds no state, so create() hands out one shared instance.
 */
package com.selrorel.feature.bitIam.presentation.view.login.twoFA;

import dagger.internal.Factory;

public final class BitIam2FALoginScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BitIam2FALoginScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BitIam2FALoginScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder puts off building INSTANCE until the first create(). JVM class
   * initialization then creates it exactly once.
   */
  private static final class InstanceHolder {
    static final BitIam2FALoginScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BitIam2FALoginScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
