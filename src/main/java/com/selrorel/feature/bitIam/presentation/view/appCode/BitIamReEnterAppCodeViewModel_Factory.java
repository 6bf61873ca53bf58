/*
 * Supplies BitIamReEnterAppCodeViewModel objects to Dagger from four providers: a use case that
 * defines the app code and authenticates, a use case that validates the app code, a Logger and a
 * SavedStateHandle. The factory is made through create and keeps all four providers. get resolves
 * them in constructor order and hands the results to newInstance.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode;

import androidx.lifecycle.SavedStateHandle;

import com.selrorel.common.logging.Logger;
import com.selrorel.feature.bitIam.domain.usecases.appCode.DefineAppCodeAndAuthenticateUseCase;
import com.selrorel.feature.bitIam.domain.usecases.appCode.ValidateAppCodeUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIamReEnterAppCodeViewModel_Factory implements Factory<BitIamReEnterAppCodeViewModel> {
  private final Provider<DefineAppCodeAndAuthenticateUseCase> defineAppCodeAndAuthenticateUseCaseProvider;

  private final Provider<ValidateAppCodeUseCase> validateAppCodeUseCaseProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * The SavedStateHandle comes from a provider like the other dependencies, so each get call
   * receives whatever handle that provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private BitIamReEnterAppCodeViewModel_Factory(
      Provider<DefineAppCodeAndAuthenticateUseCase> defineAppCodeAndAuthenticateUseCaseProvider,
      Provider<ValidateAppCodeUseCase> validateAppCodeUseCaseProvider, Provider<Logger> loggerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.defineAppCodeAndAuthenticateUseCaseProvider = defineAppCodeAndAuthenticateUseCaseProvider;
    this.validateAppCodeUseCaseProvider = validateAppCodeUseCaseProvider;
    this.loggerProvider = loggerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BitIamReEnterAppCodeViewModel get() {
    // Each call builds a fresh view model, so a second get returns a different instance whose
    // dependencies were fetched again.
    return newInstance(defineAppCodeAndAuthenticateUseCaseProvider.get(), validateAppCodeUseCaseProvider.get(), loggerProvider.get(), savedStateHandleProvider.get());
  }

  public static BitIamReEnterAppCodeViewModel_Factory create(
      Provider<DefineAppCodeAndAuthenticateUseCase> defineAppCodeAndAuthenticateUseCaseProvider,
      Provider<ValidateAppCodeUseCase> validateAppCodeUseCaseProvider, Provider<Logger> loggerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BitIamReEnterAppCodeViewModel_Factory(defineAppCodeAndAuthenticateUseCaseProvider, validateAppCodeUseCaseProvider, loggerProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model from dependencies the caller already holds, without going through
   * providers.
   */
  public static BitIamReEnterAppCodeViewModel newInstance(
      DefineAppCodeAndAuthenticateUseCase defineAppCodeAndAuthenticateUseCase,
      ValidateAppCodeUseCase validateAppCodeUseCase, Logger logger, SavedStateHandle savedStateHandle) {
    return new BitIamReEnterAppCodeViewModel(defineAppCodeAndAuthenticateUseCase, validateAppCodeUseCase, logger, savedStateHandle);
  }
}
