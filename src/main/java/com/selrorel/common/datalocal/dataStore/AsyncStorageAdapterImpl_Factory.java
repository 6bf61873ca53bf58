/*
 * Builds AsyncStorageAdapterImpl objects from three dependencies: a Preferences DataStore, a
 * Logger and a DataCipher. create keeps one provider for each, and get resolves them in that order
 * and passes the results to newInstance, which calls the constructor with the same argument order.
 */
package com.selrorel.common.datalocal.dataStore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.selrorel.common.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AsyncStorageAdapterImpl_Factory implements Factory<AsyncStorageAdapterImpl> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DataCipher> dataCipherProvider;

  private AsyncStorageAdapterImpl_Factory(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<Logger> loggerProvider, Provider<DataCipher> dataCipherProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.loggerProvider = loggerProvider;
    this.dataCipherProvider = dataCipherProvider;
  }

  @Override
  public AsyncStorageAdapterImpl get() {
    // Java evaluates these arguments left to right, so the DataStore provider runs before the
    // logger and cipher providers. If a provider throws, construction stops before the later
    // providers are asked.
    return newInstance(dataStoreProvider.get(), loggerProvider.get(), dataCipherProvider.get());
  }

  public static AsyncStorageAdapterImpl_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider, Provider<Logger> loggerProvider,
      Provider<DataCipher> dataCipherProvider) {
    return new AsyncStorageAdapterImpl_Factory(dataStoreProvider, loggerProvider, dataCipherProvider);
  }

  public static AsyncStorageAdapterImpl newInstance(DataStore<Preferences> dataStore, Logger logger,
      DataCipher dataCipher) {
    return new AsyncStorageAdapterImpl(dataStore, logger, dataCipher);
  }
}
