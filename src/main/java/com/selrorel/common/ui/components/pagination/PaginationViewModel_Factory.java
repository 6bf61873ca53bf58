/*
 * Produces PaginationViewModel objects for dependency injection from a single TrackingManager
 * provider. create stores the provider. On each call, get fetches a manager and passes it to
 * newInstance.
 */
package com.selrorel.common.ui.components.pagination;

import com.selrorel.common.tracking.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaginationViewModel_Factory implements Factory<PaginationViewModel> {
  private final Provider<TrackingManager> trackingManagerProvider;

  private PaginationViewModel_Factory(Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public PaginationViewModel get() {
    // Builds a new view model on every call, since nothing is cached in this factory.
    return newInstance(trackingManagerProvider.get());
  }

  public static PaginationViewModel_Factory create(Provider<TrackingManager> trackingManagerProvider) {
    return new PaginationViewModel_Factory(trackingManagerProvider);
  }

  public static PaginationViewModel newInstance(TrackingManager trackingManager) {
    return new PaginationViewModel(trackingManager);
  }
}
