/*
 * Creates BitIamActivateBiometryScreenViewModel objects for Dagger: create wraps two providers in
 * a new factory, and each get call asks both providers for a use case and passes the pair to
 * newInstance, which runs the view model constructor.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.biometric;

import com.selrorel.feature.bitIam.domain.usecases.GetAccountResetUriUseCase;
import com.selrorel.feature.bitIam.domain.usecases.biometry.ActivateBiometryUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIamActivateBiometryScreenViewModel_Factory implements Factory<BitIamActivateBiometryScreenViewModel> {
  /**
   * Providers rather than instances are stored, so every get call fetches its dependencies again;
   * whether those are fresh objects or shared ones is decided by the scoping behind each provider.
   */
  private final Provider<ActivateBiometryUseCase> activateBiometryUseCaseProvider;

  private final Provider<GetAccountResetUriUseCase> getAccountResetUriUseCaseProvider;

  private BitIamActivateBiometryScreenViewModel_Factory(
      Provider<ActivateBiometryUseCase> activateBiometryUseCaseProvider,
      Provider<GetAccountResetUriUseCase> getAccountResetUriUseCaseProvider) {
    this.activateBiometryUseCaseProvider = activateBiometryUseCaseProvider;
    this.getAccountResetUriUseCaseProvider = getAccountResetUriUseCaseProvider;
  }

  @Override
  public BitIamActivateBiometryScreenViewModel get() {
    // Arguments follow the constructor order, with the activation use case before the
    // account-reset URI use case.
    return newInstance(activateBiometryUseCaseProvider.get(), getAccountResetUriUseCaseProvider.get());
  }

  public static BitIamActivateBiometryScreenViewModel_Factory create(
      Provider<ActivateBiometryUseCase> activateBiometryUseCaseProvider,
      Provider<GetAccountResetUriUseCase> getAccountResetUriUseCaseProvider) {
    return new BitIamActivateBiometryScreenViewModel_Factory(activateBiometryUseCaseProvider, getAccountResetUriUseCaseProvider);
  }

  public static BitIamActivateBiometryScreenViewModel newInstance(
      ActivateBiometryUseCase activateBiometryUseCase, GetAccountResetUriUseCase getAccountResetUriUseCase) {
    return new BitIamActivateBiometryScreenViewModel(activateBiometryUseCase, getAccountResetUriUseCase);
  }
}
