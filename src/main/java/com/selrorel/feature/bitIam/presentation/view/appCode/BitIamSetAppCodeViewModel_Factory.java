/*
 * Supplies BitIamSetAppCodeViewModel objects to Dagger from a ValidateAppCodeUseCase provider and
 * a Logger provider. The factory is made through create, and get passes both resolved values to
 * newInstance, which calls the constructor.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode;

import com.selrorel.common.logging.Logger;
import com.selrorel.feature.bitIam.domain.usecases.appCode.ValidateAppCodeUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIamSetAppCodeViewModel_Factory implements Factory<BitIamSetAppCodeViewModel> {
  private final Provider<ValidateAppCodeUseCase> validateAppCodeUseCaseProvider;

  private final Provider<Logger> loggerProvider;

  private BitIamSetAppCodeViewModel_Factory(
      Provider<ValidateAppCodeUseCase> validateAppCodeUseCaseProvider,
      Provider<Logger> loggerProvider) {
    this.validateAppCodeUseCaseProvider = validateAppCodeUseCaseProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BitIamSetAppCodeViewModel get() {
    // The validator is resolved before the logger, matching the constructor. Every call returns a
    // new view model, and the dependencies are fetched again each time.
    return newInstance(validateAppCodeUseCaseProvider.get(), loggerProvider.get());
  }

  public static BitIamSetAppCodeViewModel_Factory create(
      Provider<ValidateAppCodeUseCase> validateAppCodeUseCaseProvider,
      Provider<Logger> loggerProvider) {
    return new BitIamSetAppCodeViewModel_Factory(validateAppCodeUseCaseProvider, loggerProvider);
  }

  public static BitIamSetAppCodeViewModel newInstance(ValidateAppCodeUseCase validateAppCodeUseCase,
      Logger logger) {
    return new BitIamSetAppCodeViewModel(validateAppCodeUseCase, logger);
  }
}
