/*
 * Builds BitIamHealthInsuranceCardInfoScreenViewModel instances for Dagger. create wraps a
 * provider of the secure-identify URI use case in a factory, and each get call takes a use case
 * from that provider and passes it to newInstance, which calls the view model constructor. The
 * factory caches nothing, so each get call returns a new view model.
 */
package com.selrorel.feature.bitIam.presentation.view.identification;

import com.selrorel.feature.bitIam.domain.usecases.identification.GetUserAccountSecureIdentifyUriUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIamHealthInsuranceCardInfoScreenViewModel_Factory implements Factory<BitIamHealthInsuranceCardInfoScreenViewModel> {
  private final Provider<GetUserAccountSecureIdentifyUriUseCase> getUserAccountSecureIdentifyUriUseCaseProvider;

  private BitIamHealthInsuranceCardInfoScreenViewModel_Factory(
      Provider<GetUserAccountSecureIdentifyUriUseCase> getUserAccountSecureIdentifyUriUseCaseProvider) {
    this.getUserAccountSecureIdentifyUriUseCaseProvider = getUserAccountSecureIdentifyUriUseCaseProvider;
  }

  @Override
  public BitIamHealthInsuranceCardInfoScreenViewModel get() {
    // The provider is queried here rather than in the constructor, so the use case is resolved
    // only when a view model is actually requested.
    return newInstance(getUserAccountSecureIdentifyUriUseCaseProvider.get());
  }

  /**
   * The constructor is private, so create is the only way to obtain a factory; it stores the
   * provider without calling it.
   */
  public static BitIamHealthInsuranceCardInfoScreenViewModel_Factory create(
      Provider<GetUserAccountSecureIdentifyUriUseCase> getUserAccountSecureIdentifyUriUseCaseProvider) {
    return new BitIamHealthInsuranceCardInfoScreenViewModel_Factory(getUserAccountSecureIdentifyUriUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds a use case can build the view model without any factory
   * or provider.
   */
  public static BitIamHealthInsuranceCardInfoScreenViewModel newInstance(
      GetUserAccountSecureIdentifyUriUseCase getUserAccountSecureIdentifyUriUseCase) {
    return new BitIamHealthInsuranceCardInfoScreenViewModel(getUserAccountSecureIdentifyUriUseCase);
  }
}
