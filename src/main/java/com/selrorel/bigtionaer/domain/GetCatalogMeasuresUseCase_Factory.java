/*
 * Builds GetCatalogMeasuresUseCase from one BonusRepository provider: create keeps the provider,
 * and get resolves it and calls newInstance, which runs the constructor.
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
public final class GetCatalogMeasuresUseCase_Factory implements Factory<GetCatalogMeasuresUseCase> {
  // Kept as a provider so that the repository is looked up on each get call rather than when the
  // factory is built.
  private final Provider<BonusRepository> bonusRepositoryProvider;

  private GetCatalogMeasuresUseCase_Factory(Provider<BonusRepository> bonusRepositoryProvider) {
    this.bonusRepositoryProvider = bonusRepositoryProvider;
  }

  @Override
  public GetCatalogMeasuresUseCase get() {
    return newInstance(bonusRepositoryProvider.get());
  }

  public static GetCatalogMeasuresUseCase_Factory create(
      Provider<BonusRepository> bonusRepositoryProvider) {
    return new GetCatalogMeasuresUseCase_Factory(bonusRepositoryProvider);
  }

  public static GetCatalogMeasuresUseCase newInstance(BonusRepository bonusRepository) {
    return new GetCatalogMeasuresUseCase(bonusRepository);
  }
}
