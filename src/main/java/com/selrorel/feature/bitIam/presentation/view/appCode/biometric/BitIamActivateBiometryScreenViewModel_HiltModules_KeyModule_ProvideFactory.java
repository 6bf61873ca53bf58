/*
 * Exposes KeyModule.provide to Dagger as a Factory<Boolean>; get and the static provide both
 * forward to it, so they yield true.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.biometric;

import dagger.internal.Factory;

public final class BitIamActivateBiometryScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BitIamActivateBiometryScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BitIamActivateBiometryScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded on the first create call, so the single instance is made lazily, and JVM class
   * initialization runs only once even under concurrent calls.
   */
  private static final class InstanceHolder {
    static final BitIamActivateBiometryScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BitIamActivateBiometryScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
