/*
 * Creates SendPolicyPrivacyConsentUseCase objects around a LegalConsentsRepository. The factory
 * holds only a provider, so the repository is not resolved until get() runs. newInstance then
 * wraps it in a new use case.
 */
package com.selrorel.feature.profile.domain.usecase.termsOfUseConsent;

import com.selrorel.feature.profile.domain.repository.LegalConsentsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SendPolicyPrivacyConsentUseCase_Factory implements Factory<SendPolicyPrivacyConsentUseCase> {
  private final Provider<LegalConsentsRepository> termsOfUseConsentsRepositoryProvider;

  private SendPolicyPrivacyConsentUseCase_Factory(
      Provider<LegalConsentsRepository> termsOfUseConsentsRepositoryProvider) {
    this.termsOfUseConsentsRepositoryProvider = termsOfUseConsentsRepositoryProvider;
  }

  @Override
  public SendPolicyPrivacyConsentUseCase get() {
    // Each invocation queries the provider again and returns a new use case instance. No object is
    // kept between calls.
    return newInstance(termsOfUseConsentsRepositoryProvider.get());
  }

  public static SendPolicyPrivacyConsentUseCase_Factory create(
      Provider<LegalConsentsRepository> termsOfUseConsentsRepositoryProvider) {
    return new SendPolicyPrivacyConsentUseCase_Factory(termsOfUseConsentsRepositoryProvider);
  }

  public static SendPolicyPrivacyConsentUseCase newInstance(
      LegalConsentsRepository termsOfUseConsentsRepository) {
    return new SendPolicyPrivacyConsentUseCase(termsOfUseConsentsRepository);
  }
}
