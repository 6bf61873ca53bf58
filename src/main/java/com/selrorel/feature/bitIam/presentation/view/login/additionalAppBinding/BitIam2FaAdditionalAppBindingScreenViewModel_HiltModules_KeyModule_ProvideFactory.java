/*
 * Exposes KeyModule's constant key-set entry to Dagger. get calls provide, which calls
 * KeyModule.provide, so each call returns true, and create always yields the same instance.
 */
package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding;

import dagger.internal.Factory;

public final class BitIam2FaAdditionalAppBindingScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BitIam2FaAdditionalAppBindingScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BitIam2FaAdditionalAppBindingScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE lives in a nested class so it is built only when create first reads it, with JVM
   * class initialization making that single construction thread-safe.
   */
  private static final class InstanceHolder {
    static final BitIam2FaAdditionalAppBindingScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BitIam2FaAdditionalAppBindingScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
