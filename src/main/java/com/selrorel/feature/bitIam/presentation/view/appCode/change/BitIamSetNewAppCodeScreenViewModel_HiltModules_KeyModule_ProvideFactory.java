/*
 * Supplies the KeyModule map value: get and provide both return what KeyModule.provide returns,
 * which is true, and create hands out one shared factory because the factory holds no state.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change;

import dagger.internal.Factory;

public final class BitIamSetNewAppCodeScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BitIamSetNewAppCodeScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BitIamSetNewAppCodeScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built on the first call to create; JVM class initialization makes that happen once, even
   * across threads.
   */
  private static final class InstanceHolder {
    static final BitIamSetNewAppCodeScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BitIamSetNewAppCodeScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
