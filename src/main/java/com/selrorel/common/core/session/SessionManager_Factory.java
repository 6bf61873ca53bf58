/*
 * Assembles a SessionManager from six dependencies: three session coordinators (token refresh,
 * about to expire, logout), a JwtParser, a Logger and a CoroutineScope. create() captures one
 * Provider per dependency without resolving any of them. get() resolves all six in the listed
 * order and passes them to newInstance, which forwards them unchanged to the SessionManager
 * constructor. Each get() therefore yields a new SessionManager.
 */
package com.selrorel.common.core.session;

import com.selrorel.common.core.util.serializer.JwtParser;
import com.selrorel.common.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SessionManager_Factory implements Factory<SessionManager> {
  private final Provider<AccessTokenRefreshCoordinator> accessTokenRefreshCoordinatorProvider;

  private final Provider<SessionAboutToExpireCoordinator> sessionAboutToExpireCoordinatorProvider;

  private final Provider<SessionLogoutCoordinator> sessionLogoutCoordinatorProvider;

  private final Provider<JwtParser> jwtParserProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  /**
   * Kept private so the factory is built only through create(), which takes the providers in the
   * same order as these fields.
   */
  private SessionManager_Factory(
      Provider<AccessTokenRefreshCoordinator> accessTokenRefreshCoordinatorProvider,
      Provider<SessionAboutToExpireCoordinator> sessionAboutToExpireCoordinatorProvider,
      Provider<SessionLogoutCoordinator> sessionLogoutCoordinatorProvider,
      Provider<JwtParser> jwtParserProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.accessTokenRefreshCoordinatorProvider = accessTokenRefreshCoordinatorProvider;
    this.sessionAboutToExpireCoordinatorProvider = sessionAboutToExpireCoordinatorProvider;
    this.sessionLogoutCoordinatorProvider = sessionLogoutCoordinatorProvider;
    this.jwtParserProvider = jwtParserProvider;
    this.loggerProvider = loggerProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public SessionManager get() {
    // Resolution happens here, one provider at a time in argument order; if any provider throws,
    // no SessionManager is built.
    return newInstance(accessTokenRefreshCoordinatorProvider.get(), sessionAboutToExpireCoordinatorProvider.get(), sessionLogoutCoordinatorProvider.get(), jwtParserProvider.get(), loggerProvider.get(), applicationScopeProvider.get());
  }

  public static SessionManager_Factory create(
      Provider<AccessTokenRefreshCoordinator> accessTokenRefreshCoordinatorProvider,
      Provider<SessionAboutToExpireCoordinator> sessionAboutToExpireCoordinatorProvider,
      Provider<SessionLogoutCoordinator> sessionLogoutCoordinatorProvider,
      Provider<JwtParser> jwtParserProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new SessionManager_Factory(accessTokenRefreshCoordinatorProvider, sessionAboutToExpireCoordinatorProvider, sessionLogoutCoordinatorProvider, jwtParserProvider, loggerProvider, applicationScopeProvider);
  }

  /**
   * Every parameter has a distinct type, so a reordered call fails to compile instead of silently
   * mixing up dependencies.
   */
  public static SessionManager newInstance(
      AccessTokenRefreshCoordinator accessTokenRefreshCoordinator,
      SessionAboutToExpireCoordinator sessionAboutToExpireCoordinator,
      SessionLogoutCoordinator sessionLogoutCoordinator, JwtParser jwtParser, Logger logger,
      CoroutineScope applicationScope) {
    return new SessionManager(accessTokenRefreshCoordinator, sessionAboutToExpireCoordinator, sessionLogoutCoordinator, jwtParser, logger, applicationScope);
  }
}
