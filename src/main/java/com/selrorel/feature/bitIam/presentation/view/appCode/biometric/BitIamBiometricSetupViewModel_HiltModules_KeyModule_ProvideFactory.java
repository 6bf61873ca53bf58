/*
 * Serves KeyModule.provide to Dagger as a Factory<Boolean>; get and provide both forward to it and
 * return true.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.biometric;

import dagger.internal.Factory;

public final class BitIamBiometricSetupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the one holder instance on every call; the factory keeps no state, so callers can
   * share it.
   */
  public static BitIamBiometricSetupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BitIamBiometricSetupViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BitIamBiometricSetupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BitIamBiometricSetupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
