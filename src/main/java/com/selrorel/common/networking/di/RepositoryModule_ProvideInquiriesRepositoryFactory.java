/*
 * Supplies an InquiriesRepository by passing an InquiriesRepositoryImpl to
 * RepositoryModule.INSTANCE. create keeps the implementation's provider, and get() resolves it and
 * calls the static provideInquiriesRepository. That method rejects a null return.
 */
package com.selrorel.common.networking.di;

import com.selrorel.common.networking.remote.insurants.InquiriesRepository;
import com.selrorel.common.networking.remote.insurants.InquiriesRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideInquiriesRepositoryFactory implements Factory<InquiriesRepository> {
  private final Provider<InquiriesRepositoryImpl> inquiriesRepositoryImplProvider;

  /**
   * Private, so instances come only from create.
   */
  private RepositoryModule_ProvideInquiriesRepositoryFactory(
      Provider<InquiriesRepositoryImpl> inquiriesRepositoryImplProvider) {
    this.inquiriesRepositoryImplProvider = inquiriesRepositoryImplProvider;
  }

  @Override
  public InquiriesRepository get() {
    // No repository is held between calls; each get() asks the provider and the module again.
    return provideInquiriesRepository(inquiriesRepositoryImplProvider.get());
  }

  public static RepositoryModule_ProvideInquiriesRepositoryFactory create(
      Provider<InquiriesRepositoryImpl> inquiriesRepositoryImplProvider) {
    return new RepositoryModule_ProvideInquiriesRepositoryFactory(inquiriesRepositoryImplProvider);
  }

  public static InquiriesRepository provideInquiriesRepository(
      InquiriesRepositoryImpl inquiriesRepositoryImpl) {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideInquiriesRepository(inquiriesRepositoryImpl));
  }
}
