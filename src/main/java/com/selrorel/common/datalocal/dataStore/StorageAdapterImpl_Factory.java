/*
 * Builds StorageAdapterImpl objects whose only dependency is a Logger. create stores the logger
 * provider, and each get resolves it and calls the constructor through newInstance.
 */
package com.selrorel.common.datalocal.dataStore;

import com.selrorel.common.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageAdapterImpl_Factory implements Factory<StorageAdapterImpl> {
  private final Provider<Logger> loggerProvider;

  private StorageAdapterImpl_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public StorageAdapterImpl get() {
    // A logger is requested on every call, not once when this factory is created.
    return newInstance(loggerProvider.get());
  }

  public static StorageAdapterImpl_Factory create(Provider<Logger> loggerProvider) {
    return new StorageAdapterImpl_Factory(loggerProvider);
  }

  public static StorageAdapterImpl newInstance(Logger logger) {
    return new StorageAdapterImpl(logger);
  }
}
