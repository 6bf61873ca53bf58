/*
 * Builds SessionEventViewModel instances for the dependency graph. create wraps six providers, and
 * get pulls one value from each and passes them to newInstance, which calls the view model
 * constructor. The factory holds only the providers, so no dependency is resolved until get runs.
 */
package com.selrorel.session;

import com.selrorel.common.core.event.ApplicationEventBus;
import com.selrorel.common.core.session.SessionManager;
import com.selrorel.common.logging.Logger;
import com.selrorel.common.navigation.Navigator;
import com.selrorel.feature.bitIam.api.BitIamFeatureApi;
import com.selrorel.login.Invalidator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionEventViewModel_Factory implements Factory<SessionEventViewModel> {
  private final Provider<ApplicationEventBus> eventBusProvider;

  private final Provider<BitIamFeatureApi> bitIamFeatureApiProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Invalidator> invalidatorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Private so instances come only from create; the six providers are stored in the order the view
   * model constructor takes them.
   */
  private SessionEventViewModel_Factory(Provider<ApplicationEventBus> eventBusProvider,
      Provider<BitIamFeatureApi> bitIamFeatureApiProvider, Provider<Navigator> navigatorProvider,
      Provider<Invalidator> invalidatorProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<Logger> loggerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.bitIamFeatureApiProvider = bitIamFeatureApiProvider;
    this.navigatorProvider = navigatorProvider;
    this.invalidatorProvider = invalidatorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Each call asks every provider once, in constructor order, and returns a new view model.
   * Whether a provider hands back a shared or a fresh object is up to that provider.
   */
  @Override
  public SessionEventViewModel get() {
    return newInstance(eventBusProvider.get(), bitIamFeatureApiProvider.get(), navigatorProvider.get(), invalidatorProvider.get(), sessionManagerProvider.get(), loggerProvider.get());
  }

  /**
   * Static entry used to wire this factory; it only stores the providers and triggers no lookups.
   */
  public static SessionEventViewModel_Factory create(
      Provider<ApplicationEventBus> eventBusProvider,
      Provider<BitIamFeatureApi> bitIamFeatureApiProvider, Provider<Navigator> navigatorProvider,
      Provider<Invalidator> invalidatorProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<Logger> loggerProvider) {
    return new SessionEventViewModel_Factory(eventBusProvider, bitIamFeatureApiProvider, navigatorProvider, invalidatorProvider, sessionManagerProvider, loggerProvider);
  }

  /**
   * Lets a caller that already holds the six dependencies build the view model without providers;
   * get also goes through here.
   */
  public static SessionEventViewModel newInstance(ApplicationEventBus eventBus,
      BitIamFeatureApi bitIamFeatureApi, Navigator navigator, Invalidator invalidator,
      SessionManager sessionManager, Logger logger) {
    return new SessionEventViewModel(eventBus, bitIamFeatureApi, navigator, invalidator, sessionManager, logger);
  }
}
