/*
 * Exposes KeyModule's marker binding as a Dagger factory. get and provide both return
 * KeyModule.provide, so every call yields true.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode;

import dagger.internal.Factory;

public final class BitIamAppCodeSuccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BitIamAppCodeSuccessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, built when the holder class is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BitIamAppCodeSuccessViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BitIamAppCodeSuccessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BitIamAppCodeSuccessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
