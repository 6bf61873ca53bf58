/*
 * Adapts KeyModule.provide to Dagger's Factory interface. create returns a single shared instance,
 * and get boxes the module's constant true.
 */
package com.selrorel.sickNote.viewModels;

import dagger.internal.Factory;

public final class SickNoteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SickNoteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SickNoteViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds the instance on first use of create, which is thread-safe through
   * class initialization.
   */
  private static final class InstanceHolder {
    static final SickNoteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SickNoteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
