/*
 * Gives Dagger the locked screen's KeyModule marker as a Boolean through a single lazily created
 * factory object.
 */
package com.selrorel.feature.bitIam.presentation.view.login.locked;

import dagger.internal.Factory;

public final class BitIam2FALoginAppLockedScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is boxed here, which yields the cached Boolean.TRUE.
    return provide();
  }

  public static BitIam2FALoginAppLockedScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates straight to KeyModule.provide, so a change to the marker there shows up here too.
   */
  public static boolean provide() {
    return BitIam2FALoginAppLockedScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BitIam2FALoginAppLockedScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BitIam2FALoginAppLockedScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
