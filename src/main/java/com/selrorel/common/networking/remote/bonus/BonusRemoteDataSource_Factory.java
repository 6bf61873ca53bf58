/*
 * Constructs BonusRemoteDataSource instances for the Dagger graph from a BonusApi and four
 * MemoryCache instances, one for each bonus response type: current bonus year, requirement, bonus
 * measures and bonus catalog. create() records the five providers, and get() resolves them and
 * calls newInstance, which invokes the constructor directly. Whether a cache is shared between
 * data sources depends on how its provider is scoped, because this factory holds no cache itself.
 */
package com.selrorel.common.networking.remote.bonus;

import com.selrorel.common.coredomain.model.DataError;
import com.selrorel.common.coredomain.model.ResultWrapper;
import com.selrorel.common.networking.cache.MemoryCache;
import com.selrorel.common.networking.dto.bonus.catalog.BonusCatalogApiDto;
import com.selrorel.common.networking.dto.bonus.measures.BonusMeasuresApiDto;
import com.selrorel.common.networking.dto.bonus.requirement.RequirementApiDto;
import com.selrorel.common.networking.dto.bonus.year.CurrentBonusYearApiDto;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BonusRemoteDataSource_Factory implements Factory<BonusRemoteDataSource> {
  private final Provider<BonusApi> bonusApiProvider;

  /**
   * Each of the four cache fields has a different ResultWrapper type argument, so passing the
   * caches to create() in the wrong order is a compile-time error rather than a silent mix-up.
   */
  private final Provider<MemoryCache<ResultWrapper<DataError, CurrentBonusYearApiDto>>> currentBonusYearApiDtoCacheProvider;

  /**
   * The name speaks of payment requirements, but the cached value type is ResultWrapper<DataError,
   * RequirementApiDto>, and that type is what has to match the provider passed in.
   */
  private final Provider<MemoryCache<ResultWrapper<DataError, RequirementApiDto>>> paymentRequirementApiDtoCacheProvider;

  private final Provider<MemoryCache<ResultWrapper<DataError, BonusMeasuresApiDto>>> bonusMeasuresApiDtoCacheProvider;

  private final Provider<MemoryCache<ResultWrapper<DataError, BonusCatalogApiDto>>> bonusCatalogApiDtoCacheProvider;

  private BonusRemoteDataSource_Factory(Provider<BonusApi> bonusApiProvider,
      Provider<MemoryCache<ResultWrapper<DataError, CurrentBonusYearApiDto>>> currentBonusYearApiDtoCacheProvider,
      Provider<MemoryCache<ResultWrapper<DataError, RequirementApiDto>>> paymentRequirementApiDtoCacheProvider,
      Provider<MemoryCache<ResultWrapper<DataError, BonusMeasuresApiDto>>> bonusMeasuresApiDtoCacheProvider,
      Provider<MemoryCache<ResultWrapper<DataError, BonusCatalogApiDto>>> bonusCatalogApiDtoCacheProvider) {
    this.bonusApiProvider = bonusApiProvider;
    this.currentBonusYearApiDtoCacheProvider = currentBonusYearApiDtoCacheProvider;
    this.paymentRequirementApiDtoCacheProvider = paymentRequirementApiDtoCacheProvider;
    this.bonusMeasuresApiDtoCacheProvider = bonusMeasuresApiDtoCacheProvider;
    this.bonusCatalogApiDtoCacheProvider = bonusCatalogApiDtoCacheProvider;
  }

  @Override
  public BonusRemoteDataSource get() {
    // Every call resolves all five providers afresh, in the order the constructor takes them, and
    // builds a new BonusRemoteDataSource.
    return newInstance(bonusApiProvider.get(), currentBonusYearApiDtoCacheProvider.get(), paymentRequirementApiDtoCacheProvider.get(), bonusMeasuresApiDtoCacheProvider.get(), bonusCatalogApiDtoCacheProvider.get());
  }

  public static BonusRemoteDataSource_Factory create(Provider<BonusApi> bonusApiProvider,
      Provider<MemoryCache<ResultWrapper<DataError, CurrentBonusYearApiDto>>> currentBonusYearApiDtoCacheProvider,
      Provider<MemoryCache<ResultWrapper<DataError, RequirementApiDto>>> paymentRequirementApiDtoCacheProvider,
      Provider<MemoryCache<ResultWrapper<DataError, BonusMeasuresApiDto>>> bonusMeasuresApiDtoCacheProvider,
      Provider<MemoryCache<ResultWrapper<DataError, BonusCatalogApiDto>>> bonusCatalogApiDtoCacheProvider) {
    return new BonusRemoteDataSource_Factory(bonusApiProvider, currentBonusYearApiDtoCacheProvider, paymentRequirementApiDtoCacheProvider, bonusMeasuresApiDtoCacheProvider, bonusCatalogApiDtoCacheProvider);
  }

  public static BonusRemoteDataSource newInstance(BonusApi bonusApi,
      MemoryCache<ResultWrapper<DataError, CurrentBonusYearApiDto>> currentBonusYearApiDtoCache,
      MemoryCache<ResultWrapper<DataError, RequirementApiDto>> paymentRequirementApiDtoCache,
      MemoryCache<ResultWrapper<DataError, BonusMeasuresApiDto>> bonusMeasuresApiDtoCache,
      MemoryCache<ResultWrapper<DataError, BonusCatalogApiDto>> bonusCatalogApiDtoCache) {
    // Unlike the module-backed factories, this path applies no null check, and the constructor
    // receives the arguments exactly as given. Code that calls newInstance directly, bypassing
    // get(), must supply every dependency itself.
    return new BonusRemoteDataSource(bonusApi, currentBonusYearApiDtoCache, paymentRequirementApiDtoCache, bonusMeasuresApiDtoCache, bonusCatalogApiDtoCache);
  }
}
