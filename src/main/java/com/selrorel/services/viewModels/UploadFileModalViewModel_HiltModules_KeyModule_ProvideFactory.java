/*
 * Serves the key-set entry for UploadFileModalViewModel. get() boxes the result of provide(),
 * which returns KeyModule.provide(), always true. create() returns one shared instance that is
 * made on first use.
 */
package com.selrorel.services.viewModels;

import dagger.internal.Factory;

public final class UploadFileModalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UploadFileModalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UploadFileModalViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded only when INSTANCE is first read, so the single factory is created
   * lazily and just once.
   */
  private static final class InstanceHolder {
    static final UploadFileModalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UploadFileModalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
