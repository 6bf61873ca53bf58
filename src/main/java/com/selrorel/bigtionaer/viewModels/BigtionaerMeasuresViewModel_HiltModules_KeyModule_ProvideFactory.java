/*
 * Supplies KeyModule's true value as one shared, stateless instance. create returns the instance
 * that InstanceHolder builds on first use, and get boxes the result of provide, which forwards to
 * KeyModule.provide.
 */
package com.selrorel.bigtionaer.viewModels;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BigtionaerMeasuresViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BigtionaerMeasuresViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BigtionaerMeasuresViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BigtionaerMeasuresViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BigtionaerMeasuresViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
