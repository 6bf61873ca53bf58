/*
 * Assembles a ZitadelTokenProvider from a Logger and three strings: a client id, a client secret
 * and a token URL. create() stores four providers. get() resolves all four and passes the values
 * to ZitadelAuthModule.provideZitadelTokenProvider through the static method, and the result must
 * not be null. The three string providers share the type Provider<String>, so only the argument
 * order of create() decides which string becomes the id, the secret or the URL, and the compiler
 * cannot catch a swap.
 */
package com.selrorel.common.networking.di;

import com.selrorel.common.logging.Logger;
import com.selrorel.common.networking.auth.token.ZitadelTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ZitadelAuthModule_ProvideZitadelTokenProviderFactory implements Factory<ZitadelTokenProvider> {
  private final Provider<Logger> loggerProvider;

  private final Provider<String> clientIdProvider;

  private final Provider<String> clientSecretProvider;

  private final Provider<String> tokenUrlProvider;

  private ZitadelAuthModule_ProvideZitadelTokenProviderFactory(Provider<Logger> loggerProvider,
      Provider<String> clientIdProvider, Provider<String> clientSecretProvider,
      Provider<String> tokenUrlProvider) {
    this.loggerProvider = loggerProvider;
    this.clientIdProvider = clientIdProvider;
    this.clientSecretProvider = clientSecretProvider;
    this.tokenUrlProvider = tokenUrlProvider;
  }

  @Override
  public ZitadelTokenProvider get() {
    // Arguments are resolved left to right: the logger is fetched first and the token URL last.
    // Every call resolves all four providers again, so a new token provider is built unless the
    // module itself returns a shared one.
    return provideZitadelTokenProvider(loggerProvider.get(), clientIdProvider.get(), clientSecretProvider.get(), tokenUrlProvider.get());
  }

  public static ZitadelAuthModule_ProvideZitadelTokenProviderFactory create(
      Provider<Logger> loggerProvider, Provider<String> clientIdProvider,
      Provider<String> clientSecretProvider, Provider<String> tokenUrlProvider) {
    return new ZitadelAuthModule_ProvideZitadelTokenProviderFactory(loggerProvider, clientIdProvider, clientSecretProvider, tokenUrlProvider);
  }

  public static ZitadelTokenProvider provideZitadelTokenProvider(Logger logger, String clientId,
      String clientSecret, String tokenUrl) {
    return Preconditions.checkNotNullFromProvides(ZitadelAuthModule.INSTANCE.provideZitadelTokenProvider(logger, clientId, clientSecret, tokenUrl));
  }
}
