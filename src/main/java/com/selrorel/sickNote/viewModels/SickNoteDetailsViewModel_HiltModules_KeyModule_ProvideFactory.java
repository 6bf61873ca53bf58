/*
 * Wraps KeyModule.provide in a Dagger factory. create hands out one lazily built shared instance,
 * and get returns the module's constant true as a boxed Boolean.
 */
package com.selrorel.sickNote.viewModels;

import dagger.internal.Factory;

public final class SickNoteDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SickNoteDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SickNoteDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialization-on-demand holder: the instance is built when create first touches this class,
   * and class loading makes that thread-safe.
   */
  private static final class InstanceHolder {
    static final SickNoteDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SickNoteDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
