/*
 * Creates TrackingManagerImpl objects for dependency injection from three providers: an Android
 * Context, a UserDataStore and an AppDataStore. create stores the providers. On each call, get
 * resolves them in that order and hands the values to newInstance, which invokes the constructor.
 */
package com.selrorel.common.tracking;

import android.content.Context;

import com.selrorel.common.datalocal.dataStore.AppDataStore;
import com.selrorel.common.datalocal.dataStore.UserDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackingManagerImpl_Factory implements Factory<TrackingManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<AppDataStore> dataStoreProvider;

  private TrackingManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<UserDataStore> userDataStoreProvider, Provider<AppDataStore> dataStoreProvider) {
    this.contextProvider = contextProvider;
    this.userDataStoreProvider = userDataStoreProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public TrackingManagerImpl get() {
    // No instance is kept here, so each call to get constructs a new manager.
    return newInstance(contextProvider.get(), userDataStoreProvider.get(), dataStoreProvider.get());
  }

  public static TrackingManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<UserDataStore> userDataStoreProvider, Provider<AppDataStore> dataStoreProvider) {
    return new TrackingManagerImpl_Factory(contextProvider, userDataStoreProvider, dataStoreProvider);
  }

  /**
   * The argument order matches the constructor: context, then user store, then app store.
   */
  public static TrackingManagerImpl newInstance(Context context, UserDataStore userDataStore,
      AppDataStore dataStore) {
    return new TrackingManagerImpl(context, userDataStore, dataStore);
  }
}
