/*
 * Builds ProfileRemoteDataSource objects for Dagger from an InsurantsApi provider and a provider
 * of a memory cache for profile results. create stores both providers, and each get call resolves
 * the api and then the cache before passing them to newInstance, which builds a new data source.
 * The same InsurantsApi type also backs the inquiries and consent data sources.
 */
package com.selrorel.common.networking.remote.insurants;

import com.selrorel.common.coredomain.model.DataError;
import com.selrorel.common.coredomain.model.ResultWrapper;
import com.selrorel.common.networking.cache.MemoryCache;
import com.selrorel.common.networking.dto.profile.ProfileApiDto;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileRemoteDataSource_Factory implements Factory<ProfileRemoteDataSource> {
  private final Provider<InsurantsApi> apiProvider;
  /**
   * The cache holds ResultWrapper values that pair a DataError with a ProfileApiDto, so failed
   * lookups have a slot as well as successful ones.
   */
  private final Provider<MemoryCache<ResultWrapper<DataError, ProfileApiDto>>> profileApiDtoCacheProvider;

  private ProfileRemoteDataSource_Factory(
      Provider<InsurantsApi> apiProvider,
      Provider<MemoryCache<ResultWrapper<DataError, ProfileApiDto>>> profileApiDtoCacheProvider) {
    this.apiProvider = apiProvider;
    this.profileApiDtoCacheProvider = profileApiDtoCacheProvider;
  }

  @Override
  public ProfileRemoteDataSource get() {
    // Both providers are called on every get call, never only once.
    return newInstance(apiProvider.get(), profileApiDtoCacheProvider.get());
  }

  public static ProfileRemoteDataSource_Factory create(
      Provider<InsurantsApi> apiProvider,
      Provider<MemoryCache<ResultWrapper<DataError, ProfileApiDto>>> profileApiDtoCacheProvider) {
    return new ProfileRemoteDataSource_Factory(apiProvider, profileApiDtoCacheProvider);
  }

  /**
   * Takes the api and cache in the same order as the ProfileRemoteDataSource constructor.
   */
  public static ProfileRemoteDataSource newInstance(
      InsurantsApi api,
      MemoryCache<ResultWrapper<DataError, ProfileApiDto>> profileApiDtoCache) {
    return new ProfileRemoteDataSource(api, profileApiDtoCache);
  }
}
