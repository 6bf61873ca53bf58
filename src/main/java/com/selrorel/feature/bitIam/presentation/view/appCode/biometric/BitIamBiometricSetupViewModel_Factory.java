/*
 * Creates BitIamBiometricSetupViewModel objects for Dagger from five providers: create stores them
 * in a new factory, and each get call takes one value from every provider and hands them to
 * newInstance, which runs the view model constructor. One of the five is a SavedStateHandle, which
 * Hilt supplies for each view model it creates.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.biometric;

import androidx.lifecycle.SavedStateHandle;

import com.selrorel.feature.bitIam.domain.usecases.ActivateBiometryUseCase;
import com.selrorel.feature.bitIam.domain.usecases.IsBiometrySetUpUseCase;
import com.selrorel.feature.bitIam.domain.usecases.SetBiometricSelectionDoneUseCase;
import com.selrorel.feature.bitIam.domain.usecases.biometry.ClearBiometryUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIamBiometricSetupViewModel_Factory implements Factory<BitIamBiometricSetupViewModel> {
  /**
   * Five final fields, one provider per constructor argument, are set once in the private
   * constructor and read only in get.
   */
  private final Provider<IsBiometrySetUpUseCase> isBiometrySetUpUseCaseProvider;

  private final Provider<SetBiometricSelectionDoneUseCase> setBiometricSelectionDoneUseCaseProvider;

  private final Provider<ActivateBiometryUseCase> activateBiometryUseCaseProvider;

  /**
   * Kept as a provider so that each get call obtains the handle anew for the view model being
   * built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ClearBiometryUseCase> clearBiometryUseCaseProvider;

  private BitIamBiometricSetupViewModel_Factory(
      Provider<IsBiometrySetUpUseCase> isBiometrySetUpUseCaseProvider,
      Provider<SetBiometricSelectionDoneUseCase> setBiometricSelectionDoneUseCaseProvider,
      Provider<ActivateBiometryUseCase> activateBiometryUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ClearBiometryUseCase> clearBiometryUseCaseProvider) {
    this.isBiometrySetUpUseCaseProvider = isBiometrySetUpUseCaseProvider;
    this.setBiometricSelectionDoneUseCaseProvider = setBiometricSelectionDoneUseCaseProvider;
    this.activateBiometryUseCaseProvider = activateBiometryUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.clearBiometryUseCaseProvider = clearBiometryUseCaseProvider;
  }

  @Override
  public BitIamBiometricSetupViewModel get() {
    // Arguments go in constructor order: setup check, selection-done, activation, saved state,
    // then clearing. Because all five types differ, a wrong order would not compile.
    return newInstance(isBiometrySetUpUseCaseProvider.get(), setBiometricSelectionDoneUseCaseProvider.get(), activateBiometryUseCaseProvider.get(), savedStateHandleProvider.get(), clearBiometryUseCaseProvider.get());
  }

  public static BitIamBiometricSetupViewModel_Factory create(
      Provider<IsBiometrySetUpUseCase> isBiometrySetUpUseCaseProvider,
      Provider<SetBiometricSelectionDoneUseCase> setBiometricSelectionDoneUseCaseProvider,
      Provider<ActivateBiometryUseCase> activateBiometryUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ClearBiometryUseCase> clearBiometryUseCaseProvider) {
    return new BitIamBiometricSetupViewModel_Factory(isBiometrySetUpUseCaseProvider, setBiometricSelectionDoneUseCaseProvider, activateBiometryUseCaseProvider, savedStateHandleProvider, clearBiometryUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds all five dependencies can build the view model without
   * any providers.
   */
  public static BitIamBiometricSetupViewModel newInstance(
      IsBiometrySetUpUseCase isBiometrySetUpUseCase,
      SetBiometricSelectionDoneUseCase setBiometricSelectionDoneUseCase,
      ActivateBiometryUseCase activateBiometryUseCase, SavedStateHandle savedStateHandle,
      ClearBiometryUseCase clearBiometryUseCase) {
    return new BitIamBiometricSetupViewModel(isBiometrySetUpUseCase, setBiometricSelectionDoneUseCase, activateBiometryUseCase, savedStateHandle, clearBiometryUseCase);
  }
}
