/*
 * Builds the set-new-app-code view model from three dependencies: each get asks the validation use
 * case, logger and saved state handle providers in that order and passes the values to
 * newInstance, which calls the constructor. Unlike the re-enter factory, no change use case is
 * supplied, so this view model receives the validation use case but not the change use case.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change;

import androidx.lifecycle.SavedStateHandle;

import com.selrorel.common.logging.Logger;
import com.selrorel.feature.bitIam.domain.usecases.appCode.ValidateAppCodeUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIamSetNewAppCodeScreenViewModel_Factory implements Factory<BitIamSetNewAppCodeScreenViewModel> {
  private final Provider<ValidateAppCodeUseCase> validateAppCodeUseCaseProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private; factories come from create, which only stores the providers without asking any of
   * them for a value.
   */
  private BitIamSetNewAppCodeScreenViewModel_Factory(
      Provider<ValidateAppCodeUseCase> validateAppCodeUseCaseProvider, Provider<Logger> loggerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.validateAppCodeUseCaseProvider = validateAppCodeUseCaseProvider;
    this.loggerProvider = loggerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BitIamSetNewAppCodeScreenViewModel get() {
    return newInstance(validateAppCodeUseCaseProvider.get(), loggerProvider.get(), savedStateHandleProvider.get());
  }

  public static BitIamSetNewAppCodeScreenViewModel_Factory create(
      Provider<ValidateAppCodeUseCase> validateAppCodeUseCaseProvider, Provider<Logger> loggerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BitIamSetNewAppCodeScreenViewModel_Factory(validateAppCodeUseCaseProvider, loggerProvider, savedStateHandleProvider);
  }

  /**
   * Static path for callers that already hold the dependencies; a change to the constructor's
   * parameters must be mirrored here, in get and in create.
   */
  public static BitIamSetNewAppCodeScreenViewModel newInstance(
      ValidateAppCodeUseCase validateAppCodeUseCase, Logger logger, SavedStateHandle savedStateHandle) {
    return new BitIamSetNewAppCodeScreenViewModel(validateAppCodeUseCase, logger, savedStateHandle);
  }
}
