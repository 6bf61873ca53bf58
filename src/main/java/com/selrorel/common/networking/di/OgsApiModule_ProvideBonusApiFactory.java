/*
 * Supplies the BonusApi service from a Retrofit instance via OgsApiModule.INSTANCE. get() fetches
 * a Retrofit from the stored provider and passes it to the static provideBonusApi. That method
 * throws a NullPointerException if the module yields null.
 */
package com.selrorel.common.networking.di;

import com.selrorel.common.networking.remote.bonus.BonusApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class OgsApiModule_ProvideBonusApiFactory implements Factory<BonusApi> {
  private final Provider<Retrofit> retrofitProvider;

  private OgsApiModule_ProvideBonusApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BonusApi get() {
    return provideBonusApi(retrofitProvider.get());
  }

  public static OgsApiModule_ProvideBonusApiFactory create(Provider<Retrofit> retrofitProvider) {
    // Only stores the provider; the Retrofit is not requested until get().
    return new OgsApiModule_ProvideBonusApiFactory(retrofitProvider);
  }

  public static BonusApi provideBonusApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(OgsApiModule.INSTANCE.provideBonusApi(retrofit));
  }
}
