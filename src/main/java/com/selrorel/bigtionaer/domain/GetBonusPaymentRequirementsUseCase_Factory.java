/*
 * Builds GetBonusPaymentRequirementsUseCase from one BonusRepository provider: get resolves the
 * provider and hands the repository to newInstance, which constructs the use case.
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
public final class GetBonusPaymentRequirementsUseCase_Factory implements Factory<GetBonusPaymentRequirementsUseCase> {
  private final Provider<BonusRepository> bonusRepositoryProvider;

  private GetBonusPaymentRequirementsUseCase_Factory(
      Provider<BonusRepository> bonusRepositoryProvider) {
    this.bonusRepositoryProvider = bonusRepositoryProvider;
  }

  @Override
  public GetBonusPaymentRequirementsUseCase get() {
    return newInstance(bonusRepositoryProvider.get());
  }

  // create is the only way to obtain this factory, because the constructor is private; it stores
  // the provider without calling it, so resolution waits until get.
  public static GetBonusPaymentRequirementsUseCase_Factory create(
      Provider<BonusRepository> bonusRepositoryProvider) {
    return new GetBonusPaymentRequirementsUseCase_Factory(bonusRepositoryProvider);
  }

  public static GetBonusPaymentRequirementsUseCase newInstance(BonusRepository bonusRepository) {
    return new GetBonusPaymentRequirementsUseCase(bonusRepository);
  }
}
