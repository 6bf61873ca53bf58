/*
 * Builds GetInquiriesUseCase for Dagger by resolving an InquiriesRepository from its provider
 * inside get and passing it to newInstance, which calls the constructor.
 */
package com.selrorel.dashboard.useCases;

import com.selrorel.common.networking.remote.insurants.InquiriesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetInquiriesUseCase_Factory implements Factory<GetInquiriesUseCase> {
  private final Provider<InquiriesRepository> inquiriesRepositoryProvider;

  private GetInquiriesUseCase_Factory(
      Provider<InquiriesRepository> inquiriesRepositoryProvider) {
    this.inquiriesRepositoryProvider = inquiriesRepositoryProvider;
  }

  @Override
  public GetInquiriesUseCase get() {
    // Nothing is cached, so each call wraps whichever repository the provider returns at that
    // moment in a new use case.
    return newInstance(inquiriesRepositoryProvider.get());
  }

  public static GetInquiriesUseCase_Factory create(
      Provider<InquiriesRepository> inquiriesRepositoryProvider) {
    return new GetInquiriesUseCase_Factory(inquiriesRepositoryProvider);
  }

  public static GetInquiriesUseCase newInstance(InquiriesRepository inquiriesRepository) {
    return new GetInquiriesUseCase(inquiriesRepository);
  }
}
