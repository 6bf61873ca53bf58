/*
 * Creates BitIamEnterOldAppCodeScreenViewModel objects for Dagger: create wraps one provider for
 * the code check use case and one for the account-reset URI use case. Each get call takes a value
 * from both and passes them to newInstance, which runs the constructor.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change;

import com.selrorel.feature.bitIam.domain.usecases.GetAccountResetUriUseCase;
import com.selrorel.feature.bitIam.domain.usecases.appCode.CheckAppCodeUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIamEnterOldAppCodeScreenViewModel_Factory implements Factory<BitIamEnterOldAppCodeScreenViewModel> {
  /**
   * Stored as providers, so dependencies are fetched on each get call rather than once when the
   * factory is made.
   */
  private final Provider<CheckAppCodeUseCase> checkAppCodeUseCaseProvider;

  private final Provider<GetAccountResetUriUseCase> getAccountResetUriUseCaseProvider;

  private BitIamEnterOldAppCodeScreenViewModel_Factory(
      Provider<CheckAppCodeUseCase> checkAppCodeUseCaseProvider,
      Provider<GetAccountResetUriUseCase> getAccountResetUriUseCaseProvider) {
    this.checkAppCodeUseCaseProvider = checkAppCodeUseCaseProvider;
    this.getAccountResetUriUseCaseProvider = getAccountResetUriUseCaseProvider;
  }

  @Override
  public BitIamEnterOldAppCodeScreenViewModel get() {
    // The code check use case goes first and the reset URI use case second, as the constructor
    // expects.
    return newInstance(checkAppCodeUseCaseProvider.get(), getAccountResetUriUseCaseProvider.get());
  }

  public static BitIamEnterOldAppCodeScreenViewModel_Factory create(
      Provider<CheckAppCodeUseCase> checkAppCodeUseCaseProvider,
      Provider<GetAccountResetUriUseCase> getAccountResetUriUseCaseProvider) {
    return new BitIamEnterOldAppCodeScreenViewModel_Factory(checkAppCodeUseCaseProvider, getAccountResetUriUseCaseProvider);
  }

  public static BitIamEnterOldAppCodeScreenViewModel newInstance(
      CheckAppCodeUseCase checkAppCodeUseCase, GetAccountResetUriUseCase getAccountResetUriUseCase) {
    return new BitIamEnterOldAppCodeScreenViewModel(checkAppCodeUseCase, getAccountResetUriUseCase);
  }
}
