/*
 * Provides the key module's constant true through a single shared factory object. get() boxes the
 * boolean returned by provide().
 */
package com.selrorel;

import dagger.internal.Factory;

public final class NavigationEventViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NavigationEventViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NavigationEventViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on its first use, so INSTANCE is built once, on the first
   * create() call.
   */
  private static final class InstanceHolder {
    static final NavigationEventViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NavigationEventViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
