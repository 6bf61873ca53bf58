/*
 * Supplies the dependency graph with a MemoryCache of ResultWrapper<DataError, ProfileApiDto>
 * results. The factory is built through create with a CacheValidator provider. Each get() asks
 * that provider for a validator at call time and passes it to CacheModule.INSTANCE. The static
 * provideProfileApiDtoCache can also be called directly when a validator is already in hand.
 */
package com.selrorel.common.networking.di;

import com.selrorel.common.coredomain.model.DataError;
import com.selrorel.common.coredomain.model.ResultWrapper;
import com.selrorel.common.networking.cache.CacheValidator;
import com.selrorel.common.networking.cache.MemoryCache;
import com.selrorel.common.networking.dto.profile.ProfileApiDto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CacheModule_ProvideProfileApiDtoCacheFactory implements Factory<MemoryCache<ResultWrapper<DataError, ProfileApiDto>>> {
  /**
   * Read only inside get(), so no validator is requested while the factory is being built.
   */
  private final Provider<CacheValidator> validatorProvider;

  private CacheModule_ProvideProfileApiDtoCacheFactory(Provider<CacheValidator> validatorProvider) {
    this.validatorProvider = validatorProvider;
  }

  @Override
  public MemoryCache<ResultWrapper<DataError, ProfileApiDto>> get() {
    // No instance is kept here, so every call reaches the module again; whether callers share one
    // cache depends on the module and any scoping around this factory.
    return provideProfileApiDtoCache(validatorProvider.get());
  }

  public static CacheModule_ProvideProfileApiDtoCacheFactory create(
      Provider<CacheValidator> validatorProvider) {
    return new CacheModule_ProvideProfileApiDtoCacheFactory(validatorProvider);
  }

  public static MemoryCache<ResultWrapper<DataError, ProfileApiDto>> provideProfileApiDtoCache(
      CacheValidator validator) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // cache never leaves this method.
    return Preconditions.checkNotNullFromProvides(CacheModule.INSTANCE.provideProfileApiDtoCache(validator));
  }
}
