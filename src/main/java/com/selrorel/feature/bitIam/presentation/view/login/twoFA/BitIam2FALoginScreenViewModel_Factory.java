/*
 * Builds BitIam2FALoginScreenViewModel objects for dependency injection from six providers: five
 * use cases and a SavedStateHandle. create() wraps the providers in a factory. get() takes one
 * value from each provider and hands them to newInstance(), which calls the view model
 * constructor. The factory keeps only its final provider fields, so a single instance can serve
 * any number of get() calls.
 */
package com.selrorel.feature.bitIam.presentation.view.login.twoFA;

import androidx.lifecycle.SavedStateHandle;

import com.selrorel.feature.bitIam.domain.usecases.GetAccountResetUriUseCase;
import com.selrorel.feature.bitIam.domain.usecases.IsBiometrySelectionDoneUseCase;
import com.selrorel.feature.bitIam.domain.usecases.IsBiometrySupportedUseCase;
import com.selrorel.feature.bitIam.domain.usecases.profile.UpdateFirstNameInDatastoreFromProfileUseCase;
import com.selrorel.feature.bitIam.domain.usecases.twoFaLogin.LoginWithAppCodeUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIam2FALoginScreenViewModel_Factory implements Factory<BitIam2FALoginScreenViewModel> {
  /**
   * The fields follow the same order as the constructor, create(), get() and newInstance()
   * parameters. A new view model dependency needs a field, a parameter in the constructor and in
   * create(), and an argument in both get() and newInstance(), each in the same position.
   */
  private final Provider<LoginWithAppCodeUseCase> loginWithAppCodeUseCaseProvider;

  private final Provider<IsBiometrySelectionDoneUseCase> isBiometrySelectionDoneUseCaseProvider;

  private final Provider<IsBiometrySupportedUseCase> isBiometrySupportedUseCaseProvider;

  private final Provider<GetAccountResetUriUseCase> getAccountResetUriUseCaseProvider;

  private final Provider<UpdateFirstNameInDatastoreFromProfileUseCase> updateFirstNameInDatastoreFromProfileUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private, so the only way to build a factory is create(). It only stores the providers and
   * calls none of them, so no dependency is resolved until get() runs.
   */
  private BitIam2FALoginScreenViewModel_Factory(
      Provider<LoginWithAppCodeUseCase> loginWithAppCodeUseCaseProvider,
      Provider<IsBiometrySelectionDoneUseCase> isBiometrySelectionDoneUseCaseProvider,
      Provider<IsBiometrySupportedUseCase> isBiometrySupportedUseCaseProvider,
      Provider<GetAccountResetUriUseCase> getAccountResetUriUseCaseProvider,
      Provider<UpdateFirstNameInDatastoreFromProfileUseCase> updateFirstNameInDatastoreFromProfileUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.loginWithAppCodeUseCaseProvider = loginWithAppCodeUseCaseProvider;
    this.isBiometrySelectionDoneUseCaseProvider = isBiometrySelectionDoneUseCaseProvider;
    this.isBiometrySupportedUseCaseProvider = isBiometrySupportedUseCaseProvider;
    this.getAccountResetUriUseCaseProvider = getAccountResetUriUseCaseProvider;
    this.updateFirstNameInDatastoreFromProfileUseCaseProvider = updateFirstNameInDatastoreFromProfileUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BitIam2FALoginScreenViewModel get() {
    // Java evaluates arguments left to right. Each provider is therefore asked exactly once per
    // call, in field order, ending with savedStateHandleProvider. If one throws, the later
    // providers are not asked and no view model is built. This method does no caching of its own.
    return newInstance(loginWithAppCodeUseCaseProvider.get(), isBiometrySelectionDoneUseCaseProvider.get(), isBiometrySupportedUseCaseProvider.get(), getAccountResetUriUseCaseProvider.get(), updateFirstNameInDatastoreFromProfileUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static BitIam2FALoginScreenViewModel_Factory create(
      Provider<LoginWithAppCodeUseCase> loginWithAppCodeUseCaseProvider,
      Provider<IsBiometrySelectionDoneUseCase> isBiometrySelectionDoneUseCaseProvider,
      Provider<IsBiometrySupportedUseCase> isBiometrySupportedUseCaseProvider,
      Provider<GetAccountResetUriUseCase> getAccountResetUriUseCaseProvider,
      Provider<UpdateFirstNameInDatastoreFromProfileUseCase> updateFirstNameInDatastoreFromProfileUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BitIam2FALoginScreenViewModel_Factory(loginWithAppCodeUseCaseProvider, isBiometrySelectionDoneUseCaseProvider, isBiometrySupportedUseCaseProvider, getAccountResetUriUseCaseProvider, updateFirstNameInDatastoreFromProfileUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Static, so code that already holds the six dependencies can build the view model without
   * providers. The arguments go to the constructor unchanged and in the same order, so this method
   * and get() must change whenever that constructor does.
   */
  public static BitIam2FALoginScreenViewModel newInstance(
      LoginWithAppCodeUseCase loginWithAppCodeUseCase,
      IsBiometrySelectionDoneUseCase isBiometrySelectionDoneUseCase,
      IsBiometrySupportedUseCase isBiometrySupportedUseCase,
      GetAccountResetUriUseCase getAccountResetUriUseCase,
      UpdateFirstNameInDatastoreFromProfileUseCase updateFirstNameInDatastoreFromProfileUseCase,
      SavedStateHandle savedStateHandle) {
    return new BitIam2FALoginScreenViewModel(loginWithAppCodeUseCase, isBiometrySelectionDoneUseCase, isBiometrySupportedUseCase, getAccountResetUriUseCase, updateFirstNameInDatastoreFromProfileUseCase, savedStateHandle);
  }
}
