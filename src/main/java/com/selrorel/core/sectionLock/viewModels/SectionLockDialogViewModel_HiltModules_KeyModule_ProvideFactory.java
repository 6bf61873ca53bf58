/*
 * Wraps KeyModule.provide as a stateless Factory<Boolean>, so get always yields true for this view
 * model's key-set entry.
 */
package com.selrorel.core.sectionLock.viewModels;

import dagger.internal.Factory;

public final class SectionLockDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SectionLockDialogViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The nested holder builds the one shared instance on first use, and class initialization
    // makes that creation thread safe.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SectionLockDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SectionLockDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SectionLockDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
