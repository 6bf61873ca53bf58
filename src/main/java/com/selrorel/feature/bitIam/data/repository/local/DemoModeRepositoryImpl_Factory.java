/*
 * Supplies DemoModeRepositoryImpl objects to Dagger: create wraps the AppDataStore provider, and
 * each get() asks that provider for a store and passes it to newInstance, which builds a new
 * repository.
 */
package com.selrorel.feature.bitIam.data.repository.local;

import com.selrorel.common.datalocal.dataStore.AppDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DemoModeRepositoryImpl_Factory implements Factory<DemoModeRepositoryImpl> {
  private final Provider<AppDataStore> appDataStoreProvider;

  private DemoModeRepositoryImpl_Factory(Provider<AppDataStore> appDataStoreProvider) {
    this.appDataStoreProvider = appDataStoreProvider;
  }

  /**
   * The provider is resolved here rather than at construction, so the store is looked up only when
   * a repository is requested.
   */
  @Override
  public DemoModeRepositoryImpl get() {
    return newInstance(appDataStoreProvider.get());
  }

  public static DemoModeRepositoryImpl_Factory create(Provider<AppDataStore> appDataStoreProvider) {
    return new DemoModeRepositoryImpl_Factory(appDataStoreProvider);
  }

  public static DemoModeRepositoryImpl newInstance(AppDataStore appDataStore) {
    return new DemoModeRepositoryImpl(appDataStore);
  }
}
