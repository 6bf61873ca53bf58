/*
 * Serves KeyModule.provide to Dagger as a Factory<Boolean>; get and the static provide both
 * forward to it, so each returns true.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change;

import dagger.internal.Factory;

public final class BitIamEnterSetNewAppCodeFailureScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BitIamEnterSetNewAppCodeFailureScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BitIamEnterSetNewAppCodeFailureScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded at the first create call, so one instance is made lazily and shared; JVM class
   * initialization runs only once even under concurrent calls.
   */
  private static final class InstanceHolder {
    static final BitIamEnterSetNewAppCodeFailureScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BitIamEnterSetNewAppCodeFailureScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
