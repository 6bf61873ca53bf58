/*
 * Builds a ZitadelAuthInterceptor for the Dagger graph from a ZitadelTokenProvider and a Logger,
 * each drawn from its own provider. create() wires in the two providers, and get() resolves both
 * and hands them to ZitadelAuthModule.provideZitadelAuthInterceptor through the static method. A
 * null interceptor from the module fails with a NullPointerException.
 */
package com.selrorel.common.networking.di;

import com.selrorel.common.logging.Logger;
import com.selrorel.common.networking.auth.ZitadelAuthInterceptor;
import com.selrorel.common.networking.auth.token.ZitadelTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ZitadelAuthModule_ProvideZitadelAuthInterceptorFactory implements Factory<ZitadelAuthInterceptor> {
  private final Provider<ZitadelTokenProvider> tokenProvider;

  private final Provider<Logger> loggerProvider;

  private ZitadelAuthModule_ProvideZitadelAuthInterceptorFactory(
      Provider<ZitadelTokenProvider> tokenProvider, Provider<Logger> loggerProvider) {
    this.tokenProvider = tokenProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ZitadelAuthInterceptor get() {
    // Java evaluates arguments left to right, so the token provider is resolved before the logger,
    // and both are fetched again on every call.
    return provideZitadelAuthInterceptor(tokenProvider.get(), loggerProvider.get());
  }

  public static ZitadelAuthModule_ProvideZitadelAuthInterceptorFactory create(
      Provider<ZitadelTokenProvider> tokenProvider, Provider<Logger> loggerProvider) {
    return new ZitadelAuthModule_ProvideZitadelAuthInterceptorFactory(tokenProvider, loggerProvider);
  }

  public static ZitadelAuthInterceptor provideZitadelAuthInterceptor(
      ZitadelTokenProvider tokenProvider, Logger logger) {
    return Preconditions.checkNotNullFromProvides(ZitadelAuthModule.INSTANCE.provideZitadelAuthInterceptor(tokenProvider, logger));
  }
}
