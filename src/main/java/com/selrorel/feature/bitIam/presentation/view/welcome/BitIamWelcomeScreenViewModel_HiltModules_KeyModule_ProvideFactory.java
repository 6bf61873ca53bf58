/*
 * Returns the key-set entry by delegating to KeyModule.provide(), which is always true. The
 * factory holds no state, so create() returns one shared instance.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome;

import dagger.internal.Factory;

public final class BitIamWelcomeScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BitIamWelcomeScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BitIamWelcomeScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first create(), so the JVM builds INSTANCE exactly
   * once.
   */
  private static final class InstanceHolder {
    static final BitIamWelcomeScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BitIamWelcomeScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
