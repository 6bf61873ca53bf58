/*
 * Builds BitIam2FaAdditionalAppBindingRequiredScreenViewModel instances from a provider of the
 * account-reset URI use case. create wraps the provider in a factory. get resolves the use case
 * and forwards it to newInstance, which calls the view model constructor. Each get call yields a
 * new view model, because nothing is kept between calls.
 */
package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding;

import com.selrorel.feature.bitIam.domain.usecases.GetAccountResetUriUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIam2FaAdditionalAppBindingRequiredScreenViewModel_Factory implements Factory<BitIam2FaAdditionalAppBindingRequiredScreenViewModel> {
  private final Provider<GetAccountResetUriUseCase> getAccountResetUriUseCaseProvider;

  private BitIam2FaAdditionalAppBindingRequiredScreenViewModel_Factory(
      Provider<GetAccountResetUriUseCase> getAccountResetUriUseCaseProvider) {
    this.getAccountResetUriUseCaseProvider = getAccountResetUriUseCaseProvider;
  }

  @Override
  public BitIam2FaAdditionalAppBindingRequiredScreenViewModel get() {
    // The use case is fetched from the provider at this call, not when the factory is built.
    return newInstance(getAccountResetUriUseCaseProvider.get());
  }

  /**
   * create is the only public way to construct the factory, since the constructor is private.
   */
  public static BitIam2FaAdditionalAppBindingRequiredScreenViewModel_Factory create(
      Provider<GetAccountResetUriUseCase> getAccountResetUriUseCaseProvider) {
    return new BitIam2FaAdditionalAppBindingRequiredScreenViewModel_Factory(getAccountResetUriUseCaseProvider);
  }

  /**
   * Static, so a caller with a use case already in hand can build the view model directly.
   */
  public static BitIam2FaAdditionalAppBindingRequiredScreenViewModel newInstance(
      GetAccountResetUriUseCase getAccountResetUriUseCase) {
    return new BitIam2FaAdditionalAppBindingRequiredScreenViewModel(getAccountResetUriUseCase);
  }
}
