/*
 * Supplies the boxed result of KeyModule.provide as a factory. The factory holds no state, so
 * create always returns one shared instance.
 */
package com.selrorel.userSupport.viewModels;

import dagger.internal.Factory;

public final class ContactViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ContactViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ContactViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building that instance until create first touches it.
   */
  private static final class InstanceHolder {
    static final ContactViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContactViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
