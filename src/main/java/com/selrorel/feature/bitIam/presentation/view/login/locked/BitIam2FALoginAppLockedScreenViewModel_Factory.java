/*
 * Builds BitIam2FALoginAppLockedScreenViewModel for Dagger from an account-reset-URI use-case
 * provider and an AppConfig provider. create stores both. Each get resolves the use case first,
 * then the config, and passes them to newInstance, which constructs a new view model.
 */
package com.selrorel.feature.bitIam.presentation.view.login.locked;

import com.selrorel.common.core.config.AppConfig;
import com.selrorel.feature.bitIam.domain.usecases.GetAccountResetUriUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIam2FALoginAppLockedScreenViewModel_Factory implements Factory<BitIam2FALoginAppLockedScreenViewModel> {
  private final Provider<GetAccountResetUriUseCase> getAccountResetUriUseCaseProvider;

  /**
   * AppConfig comes through a provider like the use case, so get reads whatever the binding
   * supplies at that moment.
   */
  private final Provider<AppConfig> appConfigProvider;

  private BitIam2FALoginAppLockedScreenViewModel_Factory(
      Provider<GetAccountResetUriUseCase> getAccountResetUriUseCaseProvider,
      Provider<AppConfig> appConfigProvider) {
    this.getAccountResetUriUseCaseProvider = getAccountResetUriUseCaseProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public BitIam2FALoginAppLockedScreenViewModel get() {
    // The argument order must match newInstance: use case first, config second.
    return newInstance(getAccountResetUriUseCaseProvider.get(), appConfigProvider.get());
  }

  public static BitIam2FALoginAppLockedScreenViewModel_Factory create(
      Provider<GetAccountResetUriUseCase> getAccountResetUriUseCaseProvider,
      Provider<AppConfig> appConfigProvider) {
    return new BitIam2FALoginAppLockedScreenViewModel_Factory(getAccountResetUriUseCaseProvider, appConfigProvider);
  }

  public static BitIam2FALoginAppLockedScreenViewModel newInstance(
      GetAccountResetUriUseCase getAccountResetUriUseCase, AppConfig appConfig) {
    // Nothing is cached here, so each call yields a separate view model.
    return new BitIam2FALoginAppLockedScreenViewModel(getAccountResetUriUseCase, appConfig);
  }
}
