/*
 * Supplies SoftwareLicensesViewModel instances to Dagger from a Logger provider and a
 * TrackingManager provider. create keeps the providers, and each get call resolves both and hands
 * them to newInstance, which calls the constructor.
 */
package com.selrorel.feature.profile.presentation.view.licenses;

import com.selrorel.common.logging.Logger;
import com.selrorel.common.tracking.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SoftwareLicensesViewModel_Factory implements Factory<SoftwareLicensesViewModel> {
  private final Provider<Logger> loggerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Private, so callers obtain instances only through create.
   */
  private SoftwareLicensesViewModel_Factory(Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public SoftwareLicensesViewModel get() {
    // Both providers are read on every call, so each call returns a new ViewModel; no instance is
    // kept.
    return newInstance(loggerProvider.get(), trackingManagerProvider.get());
  }

  public static SoftwareLicensesViewModel_Factory create(Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new SoftwareLicensesViewModel_Factory(loggerProvider, trackingManagerProvider);
  }

  public static SoftwareLicensesViewModel newInstance(Logger logger,
      TrackingManager trackingManager) {
    return new SoftwareLicensesViewModel(logger, trackingManager);
  }
}
