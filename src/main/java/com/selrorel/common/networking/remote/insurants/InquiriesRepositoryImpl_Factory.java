/*
 * Builds InquiriesRepositoryImpl objects for Dagger from a Provider of InquiriesRemoteDataSource
 * captured by create. Each get call resolves that provider and passes the result to newInstance,
 * which constructs a new repository.
 */
package com.selrorel.common.networking.remote.insurants;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InquiriesRepositoryImpl_Factory implements Factory<InquiriesRepositoryImpl> {
  /**
   * The declared type, Provider of InquiriesRemoteDataSource, is what gets injected; the field
   * name has no effect on it.
   */
  private final Provider<InquiriesRemoteDataSource> inquiriesCacheApiMapperImplProvider;

  private InquiriesRepositoryImpl_Factory(
      Provider<InquiriesRemoteDataSource> inquiriesCacheApiMapperImplProvider) {
    this.inquiriesCacheApiMapperImplProvider = inquiriesCacheApiMapperImplProvider;
  }

  @Override
  public InquiriesRepositoryImpl get() {
    // One data source is resolved for each repository built.
    return newInstance(inquiriesCacheApiMapperImplProvider.get());
  }

  public static InquiriesRepositoryImpl_Factory create(
      Provider<InquiriesRemoteDataSource> inquiriesCacheApiMapperImplProvider) {
    return new InquiriesRepositoryImpl_Factory(inquiriesCacheApiMapperImplProvider);
  }

  public static InquiriesRepositoryImpl newInstance(
      InquiriesRemoteDataSource inquiriesRemoteDataSource) {
    return new InquiriesRepositoryImpl(inquiriesRemoteDataSource);
  }
}
