/*
 * Wraps the fixed boolean from the onboarding view model's key module in a Factory, so a Dagger
 * graph can read it through get() or call the static provide() directly.
 */
package com.selrorel.bigtionaer.viewModels;

import dagger.internal.Factory;

public final class BigtionaerOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.valueOf(provide());
  }

  public static BigtionaerOnboardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BigtionaerOnboardingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Only one instance exists; the holder class is loaded, and the instance built, on the first
   * create() call.
   */
  private static final class InstanceHolder {
    static final BigtionaerOnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BigtionaerOnboardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
