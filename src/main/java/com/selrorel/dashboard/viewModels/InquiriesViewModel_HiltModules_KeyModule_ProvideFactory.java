/*
 * Wraps KeyModule.provide as a stateless Factory<Boolean> whose get always yields true for this
 * view model's key-set entry.
 */
package com.selrorel.dashboard.viewModels;

import dagger.internal.Factory;

public final class InquiriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InquiriesViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns the single holder-owned instance, which class initialization creates on first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InquiriesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final InquiriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InquiriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
