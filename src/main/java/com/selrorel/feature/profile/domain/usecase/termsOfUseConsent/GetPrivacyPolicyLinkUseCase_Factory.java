/*
 * Builds GetPrivacyPolicyLinkUseCase instances. Each one is backed by the LegalConsentsRepository
 * obtained from termsOfUseConsentsRepositoryProvider at the moment get() is called. create() wires
 * in the provider, and newInstance takes a ready repository.
 */
package com.selrorel.feature.profile.domain.usecase.termsOfUseConsent;

import com.selrorel.feature.profile.domain.repository.LegalConsentsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetPrivacyPolicyLinkUseCase_Factory implements Factory<GetPrivacyPolicyLinkUseCase> {
  private final Provider<LegalConsentsRepository> termsOfUseConsentsRepositoryProvider;

  private GetPrivacyPolicyLinkUseCase_Factory(
      Provider<LegalConsentsRepository> termsOfUseConsentsRepositoryProvider) {
    this.termsOfUseConsentsRepositoryProvider = termsOfUseConsentsRepositoryProvider;
  }

  @Override
  public GetPrivacyPolicyLinkUseCase get() {
    // Resolves the repository anew for each use case. A failure in the provider surfaces here,
    // before any use case exists.
    return newInstance(termsOfUseConsentsRepositoryProvider.get());
  }

  public static GetPrivacyPolicyLinkUseCase_Factory create(
      Provider<LegalConsentsRepository> termsOfUseConsentsRepositoryProvider) {
    return new GetPrivacyPolicyLinkUseCase_Factory(termsOfUseConsentsRepositoryProvider);
  }

  public static GetPrivacyPolicyLinkUseCase newInstance(
      LegalConsentsRepository termsOfUseConsentsRepository) {
    return new GetPrivacyPolicyLinkUseCase(termsOfUseConsentsRepository);
  }
}
