/*
 * Turns a Retrofit instance into the CmsDrupalApi service by asking CmsApiModule.INSTANCE for it.
 * get() resolves the Retrofit provider on each call. It passes the result to the static
 * provideDrupalApi, which rejects a null return.
 */
package com.selrorel.common.networking.di;

import com.selrorel.common.networking.remote.cms.CmsDrupalApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class CmsApiModule_ProvideDrupalApiFactory implements Factory<CmsDrupalApi> {
  private final Provider<Retrofit> retrofitProvider;

  private CmsApiModule_ProvideDrupalApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CmsDrupalApi get() {
    // The Retrofit is resolved only here, not when the factory is created.
    return provideDrupalApi(retrofitProvider.get());
  }

  public static CmsApiModule_ProvideDrupalApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new CmsApiModule_ProvideDrupalApiFactory(retrofitProvider);
  }

  public static CmsDrupalApi provideDrupalApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(CmsApiModule.INSTANCE.provideDrupalApi(retrofit));
  }
}
