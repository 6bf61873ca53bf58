/*
 * Hands out a MemoryCache for ResultWrapper<DataError, SickNotesApiDto> values. The factory keeps
 * only a CacheValidator provider. get() pulls a validator from it and calls the static
 * provideSickNotesApiDtoCache, which delegates to CacheModule.INSTANCE and rejects a null result.
 */
package com.selrorel.common.networking.di;

import com.selrorel.common.coredomain.model.DataError;
import com.selrorel.common.coredomain.model.ResultWrapper;
import com.selrorel.common.networking.cache.CacheValidator;
import com.selrorel.common.networking.cache.MemoryCache;
import com.selrorel.common.networking.dto.sickNotes.SickNotesApiDto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CacheModule_ProvideSickNotesApiDtoCacheFactory implements Factory<MemoryCache<ResultWrapper<DataError, SickNotesApiDto>>> {
  /**
   * Kept as a provider rather than a validator, so resolution waits until get() runs.
   */
  private final Provider<CacheValidator> validatorProvider;

  private CacheModule_ProvideSickNotesApiDtoCacheFactory(
      Provider<CacheValidator> validatorProvider) {
    this.validatorProvider = validatorProvider;
  }

  @Override
  public MemoryCache<ResultWrapper<DataError, SickNotesApiDto>> get() {
    return provideSickNotesApiDtoCache(validatorProvider.get());
  }

  public static CacheModule_ProvideSickNotesApiDtoCacheFactory create(
      Provider<CacheValidator> validatorProvider) {
    // create only wraps the provider; nothing is resolved or built yet.
    return new CacheModule_ProvideSickNotesApiDtoCacheFactory(validatorProvider);
  }

  public static MemoryCache<ResultWrapper<DataError, SickNotesApiDto>> provideSickNotesApiDtoCache(
      CacheValidator validator) {
    // A null from the module causes a NullPointerException here instead of a null cache reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(CacheModule.INSTANCE.provideSickNotesApiDtoCache(validator));
  }
}
