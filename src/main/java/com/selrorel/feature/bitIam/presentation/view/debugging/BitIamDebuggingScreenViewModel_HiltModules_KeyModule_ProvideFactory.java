/*
 * Supplies the KeyModule map value: get and provide both return what KeyModule.provide returns,
 * which is true, and create hands out one shared, stateless factory.
 */
package com.selrorel.feature.bitIam.presentation.view.debugging;

import dagger.internal.Factory;

public final class BitIamDebuggingScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BitIamDebuggingScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BitIamDebuggingScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built on the first call to create; JVM class initialization makes that happen once, even
   * across threads.
   */
  private static final class InstanceHolder {
    static final BitIamDebuggingScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BitIamDebuggingScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
