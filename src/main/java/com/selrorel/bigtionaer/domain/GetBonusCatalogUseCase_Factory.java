/*
 * Builds GetBonusCatalogUseCase from one BonusRepository provider: create stores the provider, and
 * get resolves it and passes the repository to newInstance, which calls the constructor.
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
public final class GetBonusCatalogUseCase_Factory implements Factory<GetBonusCatalogUseCase> {
  private final Provider<BonusRepository> bonusRepositoryProvider;

  private GetBonusCatalogUseCase_Factory(Provider<BonusRepository> bonusRepositoryProvider) {
    this.bonusRepositoryProvider = bonusRepositoryProvider;
  }

  @Override
  public GetBonusCatalogUseCase get() {
    return newInstance(bonusRepositoryProvider.get());
  }

  public static GetBonusCatalogUseCase_Factory create(
      Provider<BonusRepository> bonusRepositoryProvider) {
    return new GetBonusCatalogUseCase_Factory(bonusRepositoryProvider);
  }

  // Can also be called on its own with a repository that is already resolved, bypassing the
  // provider; it returns a new object each time.
  public static GetBonusCatalogUseCase newInstance(BonusRepository bonusRepository) {
    return new GetBonusCatalogUseCase(bonusRepository);
  }
}
