/*
 * Creates GetTermsOfUseLinkUseCase objects. get() pulls a LegalConsentsRepository from the stored
 * provider and forwards it to newInstance, which calls the use case constructor with that single
 * argument.
 */
package com.selrorel.feature.profile.domain.usecase.termsOfUseConsent;

import com.selrorel.feature.profile.domain.repository.LegalConsentsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetTermsOfUseLinkUseCase_Factory implements Factory<GetTermsOfUseLinkUseCase> {
  private final Provider<LegalConsentsRepository> termsOfUseConsentsRepositoryProvider;

  private GetTermsOfUseLinkUseCase_Factory(
      Provider<LegalConsentsRepository> termsOfUseConsentsRepositoryProvider) {
    this.termsOfUseConsentsRepositoryProvider = termsOfUseConsentsRepositoryProvider;
  }

  @Override
  public GetTermsOfUseLinkUseCase get() {
    // A fresh use case is made on every call. The repository's lifetime is governed by whatever
    // binding stands behind the provider.
    return newInstance(termsOfUseConsentsRepositoryProvider.get());
  }

  public static GetTermsOfUseLinkUseCase_Factory create(
      Provider<LegalConsentsRepository> termsOfUseConsentsRepositoryProvider) {
    return new GetTermsOfUseLinkUseCase_Factory(termsOfUseConsentsRepositoryProvider);
  }

  public static GetTermsOfUseLinkUseCase newInstance(
      LegalConsentsRepository termsOfUseConsentsRepository) {
    return new GetTermsOfUseLinkUseCase(termsOfUseConsentsRepository);
  }
}
