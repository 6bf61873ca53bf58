/*
 * Builds SickNotesRemoteDataSource objects for dependency injection from two providers: one for
 * InsurantsApi, and one for a memory cache of sick-note results wrapped with a DataError. create
 * only stores the two providers. On every call, get asks each provider for a value and hands both
 * to newInstance, which calls the constructor directly.
 */
package com.selrorel.common.networking.repository.sickNote.remote;

import com.selrorel.common.coredomain.model.DataError;
import com.selrorel.common.coredomain.model.ResultWrapper;
import com.selrorel.common.networking.cache.MemoryCache;
import com.selrorel.common.networking.dto.sickNotes.SickNotesApiDto;
import com.selrorel.common.networking.remote.insurants.InsurantsApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SickNotesRemoteDataSource_Factory implements Factory<SickNotesRemoteDataSource> {
  private final Provider<InsurantsApi> insurantsApiProvider;

  private final Provider<MemoryCache<ResultWrapper<DataError, SickNotesApiDto>>> sickNotesApiDtoCacheProvider;

  private SickNotesRemoteDataSource_Factory(Provider<InsurantsApi> insurantsApiProvider,
      Provider<MemoryCache<ResultWrapper<DataError, SickNotesApiDto>>> sickNotesApiDtoCacheProvider) {
    this.insurantsApiProvider = insurantsApiProvider;
    this.sickNotesApiDtoCacheProvider = sickNotesApiDtoCacheProvider;
  }

  @Override
  public SickNotesRemoteDataSource get() {
    // Each call yields a new data source. Whether two data sources share one cache depends on what
    // the cache provider returns.
    return newInstance(insurantsApiProvider.get(), sickNotesApiDtoCacheProvider.get());
  }

  public static SickNotesRemoteDataSource_Factory create(
      Provider<InsurantsApi> insurantsApiProvider,
      Provider<MemoryCache<ResultWrapper<DataError, SickNotesApiDto>>> sickNotesApiDtoCacheProvider) {
    return new SickNotesRemoteDataSource_Factory(insurantsApiProvider, sickNotesApiDtoCacheProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the data source without any
   * providers.
   */
  public static SickNotesRemoteDataSource newInstance(InsurantsApi insurantsApi,
      MemoryCache<ResultWrapper<DataError, SickNotesApiDto>> sickNotesApiDtoCache) {
    return new SickNotesRemoteDataSource(insurantsApi, sickNotesApiDtoCache);
  }
}
