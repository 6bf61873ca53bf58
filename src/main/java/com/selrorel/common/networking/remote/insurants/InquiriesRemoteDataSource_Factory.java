/*
 * Builds InquiriesRemoteDataSource objects for Dagger from an InsurantsApi provider and a provider
 * of a memory cache for inquiries results. create stores both providers, and every get call
 * resolves the api and then the cache before handing them to newInstance, which constructs a new
 * data source.
 */
package com.selrorel.common.networking.remote.insurants;

import com.selrorel.common.coredomain.model.DataError;
import com.selrorel.common.coredomain.model.ResultWrapper;
import com.selrorel.common.networking.cache.MemoryCache;
import com.selrorel.common.networking.dto.inquiries.InquiriesApiDto;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InquiriesRemoteDataSource_Factory implements Factory<InquiriesRemoteDataSource> {
  private final Provider<InsurantsApi> insurantsApiProvider;
  /**
   * Each cache entry is a ResultWrapper of either a DataError or an InquiriesApiDto, so an error
   * result can be stored just like a successful one.
   */
  private final Provider<MemoryCache<ResultWrapper<DataError, InquiriesApiDto>>>
      inquiriesApiDtoCacheProvider;

  private InquiriesRemoteDataSource_Factory(
      Provider<InsurantsApi> insurantsApiProvider,
      Provider<MemoryCache<ResultWrapper<DataError, InquiriesApiDto>>>
          inquiriesApiDtoCacheProvider) {
    this.insurantsApiProvider = insurantsApiProvider;
    this.inquiriesApiDtoCacheProvider = inquiriesApiDtoCacheProvider;
  }

  @Override
  public InquiriesRemoteDataSource get() {
    // Whether separate data sources share one cache depends only on what the cache provider
    // returns on each call.
    return newInstance(
        insurantsApiProvider.get(), inquiriesApiDtoCacheProvider.get());
  }

  public static InquiriesRemoteDataSource_Factory create(
      Provider<InsurantsApi> insurantsApiProvider,
      Provider<MemoryCache<ResultWrapper<DataError, InquiriesApiDto>>>
          inquiriesApiDtoCacheProvider) {
    return new InquiriesRemoteDataSource_Factory(insurantsApiProvider, inquiriesApiDtoCacheProvider);
  }

  /**
   * Static construction path that needs no providers; the arguments are passed straight to the
   * constructor in the same order.
   */
  public static InquiriesRemoteDataSource newInstance(
      InsurantsApi insurantsApi,
      MemoryCache<ResultWrapper<DataError, InquiriesApiDto>> inquiriesApiDtoCache) {
    return new InquiriesRemoteDataSource(insurantsApi, inquiriesApiDtoCache);
  }
}
