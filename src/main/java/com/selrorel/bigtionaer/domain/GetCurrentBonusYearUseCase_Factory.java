/*
 * Builds GetCurrentBonusYearUseCase from one BonusRepository provider: create stores it, and get
 * resolves it and calls newInstance, which constructs the use case.
 */
package com.selrorel.bigtionaer.domain;

import com.selrorel.common.networking.remote.bonus.BonusRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetCurrentBonusYearUseCase_Factory implements Factory<GetCurrentBonusYearUseCase> {
  private final Provider<BonusRepository> bonusRepositoryProvider;

  private GetCurrentBonusYearUseCase_Factory(Provider<BonusRepository> bonusRepositoryProvider) {
    this.bonusRepositoryProvider = bonusRepositoryProvider;
  }

  // Each call resolves the provider once and yields a new use case; if the provider throws, the
  // exception reaches the caller and nothing is built.
  @Override
  public GetCurrentBonusYearUseCase get() {
    return newInstance(bonusRepositoryProvider.get());
  }

  public static GetCurrentBonusYearUseCase_Factory create(
      Provider<BonusRepository> bonusRepositoryProvider) {
    return new GetCurrentBonusYearUseCase_Factory(bonusRepositoryProvider);
  }

  public static GetCurrentBonusYearUseCase newInstance(BonusRepository bonusRepository) {
    return new GetCurrentBonusYearUseCase(bonusRepository);
  }
}
