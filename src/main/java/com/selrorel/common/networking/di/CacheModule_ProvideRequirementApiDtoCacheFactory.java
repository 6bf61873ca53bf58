/*
 * Builds the MemoryCache for ResultWrapper<DataError, RequirementApiDto> results when the
 * dependency graph asks for it. get() resolves a CacheValidator from the stored provider. It then
 * forwards the validator through the static provideRequirementApiDtoCache to CacheModule.INSTANCE,
 * which creates the cache.
 */
package com.selrorel.common.networking.di;

import com.selrorel.common.coredomain.model.DataError;
import com.selrorel.common.coredomain.model.ResultWrapper;
import com.selrorel.common.networking.cache.CacheValidator;
import com.selrorel.common.networking.cache.MemoryCache;
import com.selrorel.common.networking.dto.bonus.requirement.RequirementApiDto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CacheModule_ProvideRequirementApiDtoCacheFactory implements Factory<MemoryCache<ResultWrapper<DataError, RequirementApiDto>>> {
  private final Provider<CacheValidator> validatorProvider;

  /**
   * Private, so create is the single entry point for building this factory.
   */
  private CacheModule_ProvideRequirementApiDtoCacheFactory(
      Provider<CacheValidator> validatorProvider) {
    this.validatorProvider = validatorProvider;
  }

  @Override
  public MemoryCache<ResultWrapper<DataError, RequirementApiDto>> get() {
    // The validator is fetched on each call, and the factory holds no reference to an earlier
    // cache.
    return provideRequirementApiDtoCache(validatorProvider.get());
  }

  public static CacheModule_ProvideRequirementApiDtoCacheFactory create(
      Provider<CacheValidator> validatorProvider) {
    return new CacheModule_ProvideRequirementApiDtoCacheFactory(validatorProvider);
  }

  public static MemoryCache<ResultWrapper<DataError, RequirementApiDto>> provideRequirementApiDtoCache(
      CacheValidator validator) {
    // checkNotNullFromProvides throws if the module hands back null instead of a cache.
    return Preconditions.checkNotNullFromProvides(CacheModule.INSTANCE.provideRequirementApiDtoCache(validator));
  }
}
