/*
 * Adapts KeyModule.provide to a Dagger Factory of Boolean. Every create call returns the same
 * instance held by InstanceHolder, and get returns the constant true boxed as a Boolean.
 */
package com.selrorel.feature.profile.presentation.view.licenses;

import dagger.internal.Factory;

public final class SoftwareLicensesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SoftwareLicensesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SoftwareLicensesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is built when the holder class is first touched, which is the first call to
   * create.
   */
  private static final class InstanceHolder {
    static final SoftwareLicensesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SoftwareLicensesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
