/*
 * Yields SendTermsOfUseConsentUseCase instances. On each get(), the factory asks
 * termsOfUseConsentsRepositoryProvider for a LegalConsentsRepository and passes it straight to the
 * use case constructor via newInstance.
 */
package com.selrorel.feature.profile.domain.usecase.termsOfUseConsent;

import com.selrorel.feature.profile.domain.repository.LegalConsentsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SendTermsOfUseConsentUseCase_Factory implements Factory<SendTermsOfUseConsentUseCase> {
  private final Provider<LegalConsentsRepository> termsOfUseConsentsRepositoryProvider;

  private SendTermsOfUseConsentUseCase_Factory(
      Provider<LegalConsentsRepository> termsOfUseConsentsRepositoryProvider) {
    this.termsOfUseConsentsRepositoryProvider = termsOfUseConsentsRepositoryProvider;
  }

  @Override
  public SendTermsOfUseConsentUseCase get() {
    // Builds a new use case per call. Repeated calls may or may not share a repository, depending
    // on the provider behind it.
    return newInstance(termsOfUseConsentsRepositoryProvider.get());
  }

  public static SendTermsOfUseConsentUseCase_Factory create(
      Provider<LegalConsentsRepository> termsOfUseConsentsRepositoryProvider) {
    return new SendTermsOfUseConsentUseCase_Factory(termsOfUseConsentsRepositoryProvider);
  }

  public static SendTermsOfUseConsentUseCase newInstance(
      LegalConsentsRepository termsOfUseConsentsRepository) {
    return new SendTermsOfUseConsentUseCase(termsOfUseConsentsRepository);
  }
}
