/*
 * Produces the Retrofit for the OGS API from a Logger and an OkHttpClient via
 * OgsApiModule.INSTANCE. get() resolves both providers and calls the static provideRetrofit, which
 * throws instead of returning null.
 */
package com.selrorel.common.networking.di;

import com.selrorel.common.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class OgsApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Logger> loggerProvider;

  /**
   * Any OkHttpClient provider can be passed to create, though the OGS OkHttp factory in this
   * package returns this type.
   */
  private final Provider<OkHttpClient> clientProvider;

  private OgsApiModule_ProvideRetrofitFactory(Provider<Logger> loggerProvider,
      Provider<OkHttpClient> clientProvider) {
    this.loggerProvider = loggerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(loggerProvider.get(), clientProvider.get());
  }

  public static OgsApiModule_ProvideRetrofitFactory create(Provider<Logger> loggerProvider,
      Provider<OkHttpClient> clientProvider) {
    return new OgsApiModule_ProvideRetrofitFactory(loggerProvider, clientProvider);
  }

  public static Retrofit provideRetrofit(Logger logger, OkHttpClient client) {
    // Fails with a NullPointerException if the module result is null.
    return Preconditions.checkNotNullFromProvides(OgsApiModule.INSTANCE.provideRetrofit(logger, client));
  }
}
