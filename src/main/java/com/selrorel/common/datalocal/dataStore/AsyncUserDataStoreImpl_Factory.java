/*
 * Builds AsyncUserDataStoreImpl objects, giving each one an adapter taken from the stored provider
 * when get is called.
 */
package com.selrorel.common.datalocal.dataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AsyncUserDataStoreImpl_Factory implements Factory<AsyncUserDataStoreImpl> {
  /**
   * This provider is typed to the concrete AsyncStorageAdapterImpl rather than the
   * AsyncStorageAdapter interface, so its binding must supply that class itself.
   */
  private final Provider<AsyncStorageAdapterImpl> storageAdapterProvider;

  private AsyncUserDataStoreImpl_Factory(
      Provider<AsyncStorageAdapterImpl> storageAdapterProvider) {
    this.storageAdapterProvider = storageAdapterProvider;
  }

  @Override
  public AsyncUserDataStoreImpl get() {
    return newInstance(storageAdapterProvider.get());
  }

  public static AsyncUserDataStoreImpl_Factory create(
      Provider<AsyncStorageAdapterImpl> storageAdapterProvider) {
    return new AsyncUserDataStoreImpl_Factory(storageAdapterProvider);
  }

  public static AsyncUserDataStoreImpl newInstance(AsyncStorageAdapterImpl storageAdapter) {
    return new AsyncUserDataStoreImpl(storageAdapter);
  }
}
