/*
 * Builds BitIamBiometryRepositoryImpl, whose only dependency is the user data store. get resolves
 * the store provider on every call and passes the store to newInstance, so each call builds a new
 * repository.
 */
package com.selrorel.feature.bitIam.data.repository;

import com.selrorel.common.datalocal.dataStore.UserDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIamBiometryRepositoryImpl_Factory implements Factory<BitIamBiometryRepositoryImpl> {
  private final Provider<UserDataStore> userDataStoreProvider;

  private BitIamBiometryRepositoryImpl_Factory(Provider<UserDataStore> userDataStoreProvider) {
    this.userDataStoreProvider = userDataStoreProvider;
  }

  @Override
  public BitIamBiometryRepositoryImpl get() {
    // The store is fetched at call time, not when the factory is built, so the factory can exist
    // before the store does.
    return newInstance(userDataStoreProvider.get());
  }

  public static BitIamBiometryRepositoryImpl_Factory create(
      Provider<UserDataStore> userDataStoreProvider) {
    return new BitIamBiometryRepositoryImpl_Factory(userDataStoreProvider);
  }

  public static BitIamBiometryRepositoryImpl newInstance(UserDataStore userDataStore) {
    // Lets a caller that already holds a UserDataStore build the repository without going through
    // a provider.
    return new BitIamBiometryRepositoryImpl(userDataStore);
  }
}
