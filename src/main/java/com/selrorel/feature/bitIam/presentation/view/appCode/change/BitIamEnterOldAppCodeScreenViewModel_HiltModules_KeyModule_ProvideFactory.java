/*
 * Offers KeyModule.provide to Dagger as a Factory<Boolean>; get and the static provide both
 * forward to it and return true.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change;

import dagger.internal.Factory;

public final class BitIamEnterOldAppCodeScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BitIamEnterOldAppCodeScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BitIamEnterOldAppCodeScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized on the first create call, which gives one lazily built instance; JVM class
   * initialization runs only once even under concurrent calls.
   */
  private static final class InstanceHolder {
    static final BitIamEnterOldAppCodeScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BitIamEnterOldAppCodeScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
