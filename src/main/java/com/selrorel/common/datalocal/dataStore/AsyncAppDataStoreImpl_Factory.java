/*
 * Builds AsyncAppDataStoreImpl objects around an AsyncStorageAdapter. create stores the adapter
 * provider, and every get asks it for an adapter and passes that adapter to the constructor
 * through newInstance.
 */
package com.selrorel.common.datalocal.dataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AsyncAppDataStoreImpl_Factory implements Factory<AsyncAppDataStoreImpl> {
  private final Provider<AsyncStorageAdapter> dataStorageAdapterProvider;

  private AsyncAppDataStoreImpl_Factory(
      Provider<AsyncStorageAdapter> dataStorageAdapterProvider) {
    this.dataStorageAdapterProvider = dataStorageAdapterProvider;
  }

  @Override
  public AsyncAppDataStoreImpl get() {
    // The provider is consulted on each call, so whether several stores share one adapter depends
    // on how that provider is bound.
    return newInstance(dataStorageAdapterProvider.get());
  }

  public static AsyncAppDataStoreImpl_Factory create(
      Provider<AsyncStorageAdapter> dataStorageAdapterProvider) {
    return new AsyncAppDataStoreImpl_Factory(dataStorageAdapterProvider);
  }

  public static AsyncAppDataStoreImpl newInstance(AsyncStorageAdapter dataStorageAdapter) {
    return new AsyncAppDataStoreImpl(dataStorageAdapter);
  }
}
