/*
 * Exposes NavigationBarViewModel's KeyModule.provide() as a Dagger Factory of Boolean. create()
 * always returns one shared instance, and get() boxes the true value from provide().
 */
package com.selrorel.navigation.viewModels;

import dagger.internal.Factory;

public final class NavigationBarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NavigationBarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NavigationBarViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised once, on the first create() call, so every caller receives the
   * same INSTANCE.
   */
  private static final class InstanceHolder {
    static final NavigationBarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NavigationBarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
