/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. create() always returns one shared
 * instance, and get() boxes the true value that provide() returns.
 */
package com.selrorel.navigation.viewModels;

import dagger.internal.Factory;

public final class EntryPointViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EntryPointViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EntryPointViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when create() first touches this holder class; JVM class initialisation runs
   * once, so concurrent first calls still get the same instance.
   */
  private static final class InstanceHolder {
    static final EntryPointViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EntryPointViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
