/*
 * Hands KeyModule's constant key-set value to Dagger. Both get and provide delegate to
 * KeyModule.provide and so always return true, while create returns a single shared instance.
 */
package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding;

import dagger.internal.Factory;

public final class BitIam2FaAdditionalAppBindingRequiredScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BitIam2FaAdditionalAppBindingRequiredScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BitIam2FaAdditionalAppBindingRequiredScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays creating INSTANCE until create first reads it; JVM class
   * initialization guarantees that construction happens once, even across threads.
   */
  private static final class InstanceHolder {
    static final BitIam2FaAdditionalAppBindingRequiredScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BitIam2FaAdditionalAppBindingRequiredScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
