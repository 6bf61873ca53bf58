/*
 * Builds ChangePaymentOptionUseCase from a single BonusRepository provider: create wraps the
 * provider, get resolves it and calls newInstance, and newInstance runs the constructor directly.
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
public final class ChangePaymentOptionUseCase_Factory implements Factory<ChangePaymentOptionUseCase> {
  private final Provider<BonusRepository> bonusRepositoryProvider;

  private ChangePaymentOptionUseCase_Factory(Provider<BonusRepository> bonusRepositoryProvider) {
    this.bonusRepositoryProvider = bonusRepositoryProvider;
  }

  // Resolves the repository again on each call and returns a new use case, so whether calls share
  // a repository depends on how its provider is scoped.
  @Override
  public ChangePaymentOptionUseCase get() {
    return newInstance(bonusRepositoryProvider.get());
  }

  public static ChangePaymentOptionUseCase_Factory create(
      Provider<BonusRepository> bonusRepositoryProvider) {
    return new ChangePaymentOptionUseCase_Factory(bonusRepositoryProvider);
  }

  public static ChangePaymentOptionUseCase newInstance(BonusRepository bonusRepository) {
    return new ChangePaymentOptionUseCase(bonusRepository);
  }
}
