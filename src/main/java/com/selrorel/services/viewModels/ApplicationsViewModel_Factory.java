/*
 * Builds ApplicationsViewModel objects from three providers: a logger, a tracking manager and a
 * navigator. create() stores the providers in a new factory. Each get() then asks every provider
 * for one value and passes the three values, in constructor order, to newInstance(), which calls
 * the view model constructor directly.
 */
package com.selrorel.services.viewModels;

import com.selrorel.common.logging.Logger;
import com.selrorel.common.navigation.Navigator;
import com.selrorel.common.tracking.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApplicationsViewModel_Factory implements Factory<ApplicationsViewModel> {
  private final Provider<Logger> loggerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private ApplicationsViewModel_Factory(Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider, Provider<Navigator> navigatorProvider) {
    this.loggerProvider = loggerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ApplicationsViewModel get() {
    // Arguments are evaluated left to right and the providers are asked again on every call, so
    // each get() returns a new view model whose dependencies are only shared if a provider hands
    // back the same object.
    return newInstance(loggerProvider.get(), trackingManagerProvider.get(), navigatorProvider.get());
  }

  public static ApplicationsViewModel_Factory create(Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider, Provider<Navigator> navigatorProvider) {
    return new ApplicationsViewModel_Factory(loggerProvider, trackingManagerProvider, navigatorProvider);
  }

  public static ApplicationsViewModel newInstance(Logger logger, TrackingManager trackingManager,
      Navigator navigator) {
    return new ApplicationsViewModel(logger, trackingManager, navigator);
  }
}
