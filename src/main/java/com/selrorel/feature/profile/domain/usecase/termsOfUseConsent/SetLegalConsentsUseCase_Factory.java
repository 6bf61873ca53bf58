/*
 * Produces SetLegalConsentsUseCase objects. The LegalConsentsRepository they depend on is fetched
 * from legalConsentsRepositoryProvider each time get() runs, then handed to newInstance.
 */
package com.selrorel.feature.profile.domain.usecase.termsOfUseConsent;

import com.selrorel.feature.profile.domain.repository.LegalConsentsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SetLegalConsentsUseCase_Factory implements Factory<SetLegalConsentsUseCase> {
  private final Provider<LegalConsentsRepository> legalConsentsRepositoryProvider;

  private SetLegalConsentsUseCase_Factory(
      Provider<LegalConsentsRepository> legalConsentsRepositoryProvider) {
    this.legalConsentsRepositoryProvider = legalConsentsRepositoryProvider;
  }

  @Override
  public SetLegalConsentsUseCase get() {
    // No memoisation happens here. Each call returns a distinct use case, constructed around the
    // repository the provider returns now.
    return newInstance(legalConsentsRepositoryProvider.get());
  }

  public static SetLegalConsentsUseCase_Factory create(
      Provider<LegalConsentsRepository> legalConsentsRepositoryProvider) {
    return new SetLegalConsentsUseCase_Factory(legalConsentsRepositoryProvider);
  }

  public static SetLegalConsentsUseCase newInstance(
      LegalConsentsRepository legalConsentsRepository) {
    return new SetLegalConsentsUseCase(legalConsentsRepository);
  }
}
