/*
 * Creates BitIamEnterSetNewAppCodeFailureScreenViewModel objects for Dagger from a single provider
 * of the account-reset URI use case: create wraps it, and each get call fetches the use case and
 * passes it to newInstance.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change;

import com.selrorel.feature.bitIam.domain.usecases.GetAccountResetUriUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIamEnterSetNewAppCodeFailureScreenViewModel_Factory implements Factory<BitIamEnterSetNewAppCodeFailureScreenViewModel> {
  /**
   * The only dependency, kept as a provider so that each get call obtains it anew.
   */
  private final Provider<GetAccountResetUriUseCase> getAccountResetUriUseCaseProvider;

  private BitIamEnterSetNewAppCodeFailureScreenViewModel_Factory(
      Provider<GetAccountResetUriUseCase> getAccountResetUriUseCaseProvider) {
    this.getAccountResetUriUseCaseProvider = getAccountResetUriUseCaseProvider;
  }

  @Override
  public BitIamEnterSetNewAppCodeFailureScreenViewModel get() {
    return newInstance(getAccountResetUriUseCaseProvider.get());
  }

  public static BitIamEnterSetNewAppCodeFailureScreenViewModel_Factory create(
      Provider<GetAccountResetUriUseCase> getAccountResetUriUseCaseProvider) {
    return new BitIamEnterSetNewAppCodeFailureScreenViewModel_Factory(getAccountResetUriUseCaseProvider);
  }

  /**
   * Static, so the view model can be built from a use case already in hand, with no provider
   * involved.
   */
  public static BitIamEnterSetNewAppCodeFailureScreenViewModel newInstance(
      GetAccountResetUriUseCase getAccountResetUriUseCase) {
    return new BitIamEnterSetNewAppCodeFailureScreenViewModel(getAccountResetUriUseCase);
  }
}
