/*
 * Builds LegalNoticeViewModel instances for Dagger from a Logger provider and a TrackingManager
 * provider. create stores both providers, and get resolves them and passes the results to
 * newInstance, which calls the constructor.
 */
package com.selrorel.feature.profile.presentation.view.legalnotice;

import com.selrorel.common.logging.Logger;
import com.selrorel.common.tracking.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LegalNoticeViewModel_Factory implements Factory<LegalNoticeViewModel> {
  private final Provider<Logger> loggerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Private, so instances come only through create.
   */
  private LegalNoticeViewModel_Factory(Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public LegalNoticeViewModel get() {
    // Each call resolves both providers anew and returns a fresh ViewModel; nothing is cached.
    return newInstance(loggerProvider.get(), trackingManagerProvider.get());
  }

  public static LegalNoticeViewModel_Factory create(Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new LegalNoticeViewModel_Factory(loggerProvider, trackingManagerProvider);
  }

  public static LegalNoticeViewModel newInstance(Logger logger,
      TrackingManager trackingManager) {
    return new LegalNoticeViewModel(logger, trackingManager);
  }
}
