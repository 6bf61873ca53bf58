/*
 * Exposes the constant key-set entry of KeyModule to Dagger. get and provide both delegate to
 * KeyModule.provide, so every call returns true, and create always hands back the same shared
 * instance.
 */
package com.selrorel.feature.bitIam.presentation.view.identification;

import dagger.internal.Factory;

public final class BitIamHealthInsuranceCardInfoScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BitIamHealthInsuranceCardInfoScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BitIamHealthInsuranceCardInfoScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds INSTANCE when create first touches this holder class, and class initialization
   * makes that single construction thread-safe without explicit locking.
   */
  private static final class InstanceHolder {
    static final BitIamHealthInsuranceCardInfoScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BitIamHealthInsuranceCardInfoScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
