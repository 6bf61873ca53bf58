/*
 * Produces the Retrofit for the CMS API by passing a Logger and an OkHttpClient to
 * CmsApiModule.INSTANCE. get() resolves both providers and forwards them to the static
 * provideRetrofit, which guards against a null result.
 */
package com.selrorel.common.networking.di;

import com.selrorel.common.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class CmsApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Logger> loggerProvider;

  /**
   * Its type matches what CmsApiModule_ProvideOkHttpFactory returns, but which client is bound
   * here is decided by the provider given to create.
   */
  private final Provider<OkHttpClient> clientProvider;

  private CmsApiModule_ProvideRetrofitFactory(Provider<Logger> loggerProvider,
      Provider<OkHttpClient> clientProvider) {
    this.loggerProvider = loggerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the logger provider is queried before the client
    // provider.
    return provideRetrofit(loggerProvider.get(), clientProvider.get());
  }

  public static CmsApiModule_ProvideRetrofitFactory create(Provider<Logger> loggerProvider,
      Provider<OkHttpClient> clientProvider) {
    return new CmsApiModule_ProvideRetrofitFactory(loggerProvider, clientProvider);
  }

  public static Retrofit provideRetrofit(Logger logger, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(CmsApiModule.INSTANCE.provideRetrofit(logger, client));
  }
}
