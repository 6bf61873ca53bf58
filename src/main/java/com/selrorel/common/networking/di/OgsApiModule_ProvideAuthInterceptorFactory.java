/*
 * Creates the AuthInterceptor for the OGS client from a TokenProvider, a Logger and an
 * ApplicationEventBus. The three providers are stored at create time and resolved only inside
 * get(). get() passes the values to the static provideAuthInterceptor, which delegates to
 * OgsApiModule.INSTANCE and throws if the module returns null.
 */
package com.selrorel.common.networking.di;

import com.selrorel.common.core.event.ApplicationEventBus;
import com.selrorel.common.logging.Logger;
import com.selrorel.common.networking.auth.AuthInterceptor;
import com.selrorel.common.networking.auth.token.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OgsApiModule_ProvideAuthInterceptorFactory implements Factory<AuthInterceptor> {
  /**
   * A Provider wrapping the TokenProvider; get() calls its get() to obtain the TokenProvider that
   * is handed to the module.
   */
  private final Provider<TokenProvider> tokenProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ApplicationEventBus> applicationEventBusProvider;

  private OgsApiModule_ProvideAuthInterceptorFactory(Provider<TokenProvider> tokenProvider,
      Provider<Logger> loggerProvider,
      Provider<ApplicationEventBus> applicationEventBusProvider) {
    this.tokenProvider = tokenProvider;
    this.loggerProvider = loggerProvider;
    this.applicationEventBusProvider = applicationEventBusProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Arguments resolve left to right: the token provider first, then the logger, then the event
    // bus.
    return provideAuthInterceptor(tokenProvider.get(), loggerProvider.get(), applicationEventBusProvider.get());
  }

  public static OgsApiModule_ProvideAuthInterceptorFactory create(
      Provider<TokenProvider> tokenProvider, Provider<Logger> loggerProvider,
      Provider<ApplicationEventBus> applicationEventBusProvider) {
    return new OgsApiModule_ProvideAuthInterceptorFactory(tokenProvider, loggerProvider, applicationEventBusProvider);
  }

  public static AuthInterceptor provideAuthInterceptor(TokenProvider tokenProvider, Logger logger,
      ApplicationEventBus applicationEventBus) {
    // A null interceptor from the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(OgsApiModule.INSTANCE.provideAuthInterceptor(tokenProvider, logger, applicationEventBus));
  }
}
