/*
 * Supplies BitIamAppCodeSuccessViewModel objects to Dagger from two use case providers: one for
 * whether biometry is supported and one for whether the biometry selection is done. The factory is
 * made through create and stores both providers. get resolves them in that order and passes the
 * results to newInstance, which calls the view model constructor.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode;

import com.selrorel.feature.bitIam.domain.usecases.IsBiometrySelectionDoneUseCase;
import com.selrorel.feature.bitIam.domain.usecases.IsBiometrySupportedUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIamAppCodeSuccessViewModel_Factory implements Factory<BitIamAppCodeSuccessViewModel> {
  private final Provider<IsBiometrySupportedUseCase> isBiometrySupportedUseCaseProvider;

  private final Provider<IsBiometrySelectionDoneUseCase> isBiometrySelectionDoneUseCaseProvider;

  private BitIamAppCodeSuccessViewModel_Factory(
      Provider<IsBiometrySupportedUseCase> isBiometrySupportedUseCaseProvider,
      Provider<IsBiometrySelectionDoneUseCase> isBiometrySelectionDoneUseCaseProvider) {
    this.isBiometrySupportedUseCaseProvider = isBiometrySupportedUseCaseProvider;
    this.isBiometrySelectionDoneUseCaseProvider = isBiometrySelectionDoneUseCaseProvider;
  }

  @Override
  public BitIamAppCodeSuccessViewModel get() {
    // Each call yields a separate view model, and both use cases are requested again each time.
    // Any sharing between view models comes from how the providers are scoped.
    return newInstance(isBiometrySupportedUseCaseProvider.get(), isBiometrySelectionDoneUseCaseProvider.get());
  }

  public static BitIamAppCodeSuccessViewModel_Factory create(
      Provider<IsBiometrySupportedUseCase> isBiometrySupportedUseCaseProvider,
      Provider<IsBiometrySelectionDoneUseCase> isBiometrySelectionDoneUseCaseProvider) {
    return new BitIamAppCodeSuccessViewModel_Factory(isBiometrySupportedUseCaseProvider, isBiometrySelectionDoneUseCaseProvider);
  }

  public static BitIamAppCodeSuccessViewModel newInstance(
      IsBiometrySupportedUseCase isBiometrySupportedUseCase,
      IsBiometrySelectionDoneUseCase isBiometrySelectionDoneUseCase) {
    return new BitIamAppCodeSuccessViewModel(isBiometrySupportedUseCase, isBiometrySelectionDoneUseCase);
  }
}
