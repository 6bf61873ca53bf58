/*
 * Yields the DocumentsApi service, obtained from OgsApiModule.INSTANCE with a Retrofit instance.
 * Each get() resolves the Retrofit provider and goes through the static provideDocumentsApi, which
 * refuses a null result.
 */
package com.selrorel.common.networking.di;

import com.selrorel.common.networking.remote.documents.DocumentsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class OgsApiModule_ProvideDocumentsApiFactory implements Factory<DocumentsApi> {
  private final Provider<Retrofit> retrofitProvider;

  private OgsApiModule_ProvideDocumentsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DocumentsApi get() {
    // Nothing is cached in the factory, so every call reaches the module again with a newly
    // resolved Retrofit.
    return provideDocumentsApi(retrofitProvider.get());
  }

  public static OgsApiModule_ProvideDocumentsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new OgsApiModule_ProvideDocumentsApiFactory(retrofitProvider);
  }

  public static DocumentsApi provideDocumentsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(OgsApiModule.INSTANCE.provideDocumentsApi(retrofit));
  }
}
