/*
 * Builds BitIamIdentificationScreenViewModel instances from two use cases, one for account
 * information and one for the insurance-letter identification URI. create stores one provider per
 * use case. get asks both providers for a value and passes them to newInstance, which calls the
 * view model constructor with the same parameter order. Nothing is cached between calls, so each
 * get produces a new view model.
 */
package com.selrorel.feature.bitIam.presentation.view.identification;

import com.selrorel.feature.bitIam.domain.usecases.identification.GetAccountInformationUseCase;
import com.selrorel.feature.bitIam.domain.usecases.identification.GetInsuranceLetterIdentUserAccountUriUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIamIdentificationScreenViewModel_Factory implements Factory<BitIamIdentificationScreenViewModel> {
  private final Provider<GetAccountInformationUseCase> getAccountInformationUseCaseProvider;

  private final Provider<GetInsuranceLetterIdentUserAccountUriUseCase> getInsuranceLetterIdentUserAccountUriUseCaseProvider;

  private BitIamIdentificationScreenViewModel_Factory(
      Provider<GetAccountInformationUseCase> getAccountInformationUseCaseProvider,
      Provider<GetInsuranceLetterIdentUserAccountUriUseCase> getInsuranceLetterIdentUserAccountUriUseCaseProvider) {
    this.getAccountInformationUseCaseProvider = getAccountInformationUseCaseProvider;
    this.getInsuranceLetterIdentUserAccountUriUseCaseProvider = getInsuranceLetterIdentUserAccountUriUseCaseProvider;
  }

  @Override
  public BitIamIdentificationScreenViewModel get() {
    // Both providers are asked on every call, account information first; the arguments must follow
    // newInstance's parameter order.
    return newInstance(getAccountInformationUseCaseProvider.get(), getInsuranceLetterIdentUserAccountUriUseCaseProvider.get());
  }

  /**
   * The constructor is private, so create is the only way to get this factory; it keeps the two
   * providers unresolved until get runs.
   */
  public static BitIamIdentificationScreenViewModel_Factory create(
      Provider<GetAccountInformationUseCase> getAccountInformationUseCaseProvider,
      Provider<GetInsuranceLetterIdentUserAccountUriUseCase> getInsuranceLetterIdentUserAccountUriUseCaseProvider) {
    return new BitIamIdentificationScreenViewModel_Factory(getAccountInformationUseCaseProvider, getInsuranceLetterIdentUserAccountUriUseCaseProvider);
  }

  /**
   * Static shortcut for callers that already hold both use cases and need no providers.
   */
  public static BitIamIdentificationScreenViewModel newInstance(
      GetAccountInformationUseCase getAccountInformationUseCase,
      GetInsuranceLetterIdentUserAccountUriUseCase getInsuranceLetterIdentUserAccountUriUseCase) {
    return new BitIamIdentificationScreenViewModel(getAccountInformationUseCase, getInsuranceLetterIdentUserAccountUriUseCase);
  }
}
