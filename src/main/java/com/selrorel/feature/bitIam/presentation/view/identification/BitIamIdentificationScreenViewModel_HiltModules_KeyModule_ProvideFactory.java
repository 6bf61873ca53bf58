/*
 * Supplies KeyModule's constant key-set value to Dagger. get delegates to provide, which delegates
 * to KeyModule.provide, so each call returns true. create returns one shared instance.
 */
package com.selrorel.feature.bitIam.presentation.view.identification;

import dagger.internal.Factory;

public final class BitIamIdentificationScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BitIamIdentificationScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BitIamIdentificationScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holding INSTANCE in a nested class defers its construction until create first runs, relying on
   * the JVM's thread-safe class initialization.
   */
  private static final class InstanceHolder {
    static final BitIamIdentificationScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BitIamIdentificationScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
