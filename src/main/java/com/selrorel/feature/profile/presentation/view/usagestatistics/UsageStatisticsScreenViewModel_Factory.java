/*
 * Builds UsageStatisticsScreenViewModel instances from a user data store provider and a tracking
 * manager provider. create() stores the providers, and each get() resolves both and hands them to
 * newInstance, which calls the constructor directly.
 */
package com.selrorel.feature.profile.presentation.view.usagestatistics;

import com.selrorel.common.datalocal.dataStore.UserDataStore;
import com.selrorel.common.tracking.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UsageStatisticsScreenViewModel_Factory implements Factory<UsageStatisticsScreenViewModel> {
  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private UsageStatisticsScreenViewModel_Factory(
      Provider<UserDataStore> userDataStoreProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.userDataStoreProvider = userDataStoreProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public UsageStatisticsScreenViewModel get() {
    // Resolves the data store before the tracking manager and builds a new view model on every
    // call; whether the arguments are shared depends on their own bindings.
    return newInstance(userDataStoreProvider.get(), trackingManagerProvider.get());
  }

  public static UsageStatisticsScreenViewModel_Factory create(
      Provider<UserDataStore> userDataStoreProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new UsageStatisticsScreenViewModel_Factory(userDataStoreProvider, trackingManagerProvider);
  }

  public static UsageStatisticsScreenViewModel newInstance(UserDataStore userDataStore,
      TrackingManager trackingManager) {
    return new UsageStatisticsScreenViewModel(userDataStore, trackingManager);
  }
}
