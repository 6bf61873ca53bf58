/*
 * Provides the MemoryCache that stores ResultWrapper<DataError, UnreadDocumentCountApiDto>
 * results. create wraps a CacheValidator provider. get() resolves a validator and routes it
 * through the static provideUnreadDocumentCountApiDtoCache to CacheModule.INSTANCE. Each get()
 * repeats the module call, so this factory does not by itself make the cache shared.
 */
package com.selrorel.common.networking.di;

import com.selrorel.common.coredomain.model.DataError;
import com.selrorel.common.coredomain.model.ResultWrapper;
import com.selrorel.common.networking.cache.CacheValidator;
import com.selrorel.common.networking.cache.MemoryCache;
import com.selrorel.common.networking.dto.documents.unreadcount.UnreadDocumentCountApiDto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CacheModule_ProvideUnreadDocumentCountApiDtoCacheFactory implements Factory<MemoryCache<ResultWrapper<DataError, UnreadDocumentCountApiDto>>> {
  /**
   * The only dependency, read again on every get().
   */
  private final Provider<CacheValidator> validatorProvider;

  private CacheModule_ProvideUnreadDocumentCountApiDtoCacheFactory(
      Provider<CacheValidator> validatorProvider) {
    this.validatorProvider = validatorProvider;
  }

  @Override
  public MemoryCache<ResultWrapper<DataError, UnreadDocumentCountApiDto>> get() {
    // Takes the same path as the static method below, with the provider resolved first.
    return provideUnreadDocumentCountApiDtoCache(validatorProvider.get());
  }

  public static CacheModule_ProvideUnreadDocumentCountApiDtoCacheFactory create(
      Provider<CacheValidator> validatorProvider) {
    return new CacheModule_ProvideUnreadDocumentCountApiDtoCacheFactory(validatorProvider);
  }

  public static MemoryCache<ResultWrapper<DataError, UnreadDocumentCountApiDto>> provideUnreadDocumentCountApiDtoCache(
      CacheValidator validator) {
    // A null from the module fails fast through Preconditions with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CacheModule.INSTANCE.provideUnreadDocumentCountApiDtoCache(validator));
  }
}
