/*
 * Provides the InsurantsApi service by handing a Retrofit to OgsApiModule.INSTANCE. The provider
 * stored by create is resolved in get(). The static provideInsurantsApi adds a null check on what
 * the module returns.
 */
package com.selrorel.common.networking.di;

import com.selrorel.common.networking.remote.insurants.InsurantsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class OgsApiModule_ProvideInsurantsApiFactory implements Factory<InsurantsApi> {
  private final Provider<Retrofit> retrofitProvider;

  private OgsApiModule_ProvideInsurantsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InsurantsApi get() {
    return provideInsurantsApi(retrofitProvider.get());
  }

  public static OgsApiModule_ProvideInsurantsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new OgsApiModule_ProvideInsurantsApiFactory(retrofitProvider);
  }

  public static InsurantsApi provideInsurantsApi(Retrofit retrofit) {
    // A null from the module surfaces as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(OgsApiModule.INSTANCE.provideInsurantsApi(retrofit));
  }
}
