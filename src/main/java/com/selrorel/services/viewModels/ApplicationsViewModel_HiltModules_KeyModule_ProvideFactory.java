/*
 * Serves the key-set entry for ApplicationsViewModel. get() boxes the result of provide(), which
 * returns KeyModule.provide(), always true. create() returns one shared instance that is made on
 * first use.
 */
package com.selrorel.services.viewModels;

import dagger.internal.Factory;

public final class ApplicationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ApplicationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ApplicationsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised only when INSTANCE is first read, so the JVM creates the
   * single factory lazily and just once, even across threads.
   */
  private static final class InstanceHolder {
    static final ApplicationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApplicationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
