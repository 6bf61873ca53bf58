/*
 * Builds the view model for re-entering a new app code from four dependencies: create wraps four
 * providers in a factory, and each get asks every provider for a value and passes the results to
 * newInstance, which is the only code here that calls the view model constructor. The factory
 * keeps no state beyond the providers, so every get returns a new view model, while whether the
 * dependencies are shared is left to the providers.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change;

import androidx.lifecycle.SavedStateHandle;

import com.selrorel.common.logging.Logger;
import com.selrorel.feature.bitIam.domain.usecases.appCode.ChangeAppCodeUseCase;
import com.selrorel.feature.bitIam.domain.usecases.appCode.ValidateAppCodeUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIamReEnterNewAppCodeViewModel_Factory implements Factory<BitIamReEnterNewAppCodeViewModel> {
  private final Provider<ChangeAppCodeUseCase> changeAppCodeUseCaseProvider;

  private final Provider<ValidateAppCodeUseCase> validateAppCodeUseCaseProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private, so outside code obtains factories only through create, which stores the providers
   * without asking any of them for a value.
   */
  private BitIamReEnterNewAppCodeViewModel_Factory(
      Provider<ChangeAppCodeUseCase> changeAppCodeUseCaseProvider,
      Provider<ValidateAppCodeUseCase> validateAppCodeUseCaseProvider, Provider<Logger> loggerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.changeAppCodeUseCaseProvider = changeAppCodeUseCaseProvider;
    this.validateAppCodeUseCaseProvider = validateAppCodeUseCaseProvider;
    this.loggerProvider = loggerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BitIamReEnterNewAppCodeViewModel get() {
    // Providers are asked in parameter order on every call; if one throws, the later ones are not
    // asked and no view model is built.
    return newInstance(changeAppCodeUseCaseProvider.get(), validateAppCodeUseCaseProvider.get(), loggerProvider.get(), savedStateHandleProvider.get());
  }

  public static BitIamReEnterNewAppCodeViewModel_Factory create(
      Provider<ChangeAppCodeUseCase> changeAppCodeUseCaseProvider,
      Provider<ValidateAppCodeUseCase> validateAppCodeUseCaseProvider, Provider<Logger> loggerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BitIamReEnterNewAppCodeViewModel_Factory(changeAppCodeUseCaseProvider, validateAppCodeUseCaseProvider, loggerProvider, savedStateHandleProvider);
  }

  /**
   * Lets a caller that already holds the dependencies build the view model without providers; a
   * change to the constructor's parameters must be mirrored here, in get and in create.
   */
  public static BitIamReEnterNewAppCodeViewModel newInstance(ChangeAppCodeUseCase changeAppCodeUseCase,
      ValidateAppCodeUseCase validateAppCodeUseCase, Logger logger, SavedStateHandle savedStateHandle) {
    return new BitIamReEnterNewAppCodeViewModel(changeAppCodeUseCase, validateAppCodeUseCase, logger, savedStateHandle);
  }
}
