/*
 * Produces CustomDialogViewModel objects for dependency injection from a Logger provider and a
 * TrackingManager provider. create wraps the providers. On each call, get fetches one value from
 * each provider and passes them to newInstance, which calls the view model constructor.
 */
package com.selrorel.common.ui.components.dialogs.viewmodel;

import com.selrorel.common.logging.Logger;
import com.selrorel.common.tracking.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CustomDialogViewModel_Factory implements Factory<CustomDialogViewModel> {
  private final Provider<Logger> loggerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private CustomDialogViewModel_Factory(Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public CustomDialogViewModel get() {
    // A fresh view model is built on every call, because this factory holds no instance of its
    // own.
    return newInstance(loggerProvider.get(), trackingManagerProvider.get());
  }

  public static CustomDialogViewModel_Factory create(Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new CustomDialogViewModel_Factory(loggerProvider, trackingManagerProvider);
  }

  public static CustomDialogViewModel newInstance(Logger logger,
      TrackingManager trackingManager) {
    return new CustomDialogViewModel(logger, trackingManager);
  }
}
