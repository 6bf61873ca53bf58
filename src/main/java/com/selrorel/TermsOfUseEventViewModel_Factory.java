/*
 * Builds TermsOfUseEventViewModel instances from four stored providers: the event bus, the two
 * consent use cases and the logger. create() captures them. get() fetches one value from each and
 * forwards them to newInstance(), which calls the view model's constructor in a fixed order.
 * Callers that already hold the objects can call newInstance() directly.
 */
package com.selrorel;

import com.selrorel.common.core.event.ApplicationEventBus;
import com.selrorel.common.logging.Logger;
import com.selrorel.feature.profile.domain.usecase.termsOfUseConsent.SendPolicyPrivacyConsentUseCase;
import com.selrorel.feature.profile.domain.usecase.termsOfUseConsent.SendTermsOfUseConsentUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TermsOfUseEventViewModel_Factory implements Factory<TermsOfUseEventViewModel> {
  private final Provider<ApplicationEventBus> eventBusProvider;

  private final Provider<SendTermsOfUseConsentUseCase> sendTermsOfUseAgreementUseCaseProvider;

  private final Provider<SendPolicyPrivacyConsentUseCase> sendPolicyPrivacyConsentUseCaseProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Private, so instances only come from create(). The providers are stored without being called.
   */
  private TermsOfUseEventViewModel_Factory(Provider<ApplicationEventBus> eventBusProvider,
      Provider<SendTermsOfUseConsentUseCase> sendTermsOfUseAgreementUseCaseProvider,
      Provider<SendPolicyPrivacyConsentUseCase> sendPolicyPrivacyConsentUseCaseProvider,
      Provider<Logger> loggerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.sendTermsOfUseAgreementUseCaseProvider = sendTermsOfUseAgreementUseCaseProvider;
    this.sendPolicyPrivacyConsentUseCaseProvider = sendPolicyPrivacyConsentUseCaseProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Returns a new view model each time and asks every provider again. If one throws, construction
   * stops and no view model is returned.
   */
  @Override
  public TermsOfUseEventViewModel get() {
    return newInstance(eventBusProvider.get(), sendTermsOfUseAgreementUseCaseProvider.get(), sendPolicyPrivacyConsentUseCaseProvider.get(), loggerProvider.get());
  }

  /**
   * Each call wraps the given providers in a new factory. A null provider is not caught here and
   * fails later, inside get().
   */
  public static TermsOfUseEventViewModel_Factory create(
      Provider<ApplicationEventBus> eventBusProvider,
      Provider<SendTermsOfUseConsentUseCase> sendTermsOfUseAgreementUseCaseProvider,
      Provider<SendPolicyPrivacyConsentUseCase> sendPolicyPrivacyConsentUseCaseProvider,
      Provider<Logger> loggerProvider) {
    return new TermsOfUseEventViewModel_Factory(eventBusProvider, sendTermsOfUseAgreementUseCaseProvider, sendPolicyPrivacyConsentUseCaseProvider, loggerProvider);
  }

  /**
   * The argument order must match the view model constructor. Both use case parameters have
   * distinct types, so a mismatch there fails to compile rather than silently swapping values.
   */
  public static TermsOfUseEventViewModel newInstance(ApplicationEventBus eventBus,
      SendTermsOfUseConsentUseCase sendTermsOfUseAgreementUseCase,
      SendPolicyPrivacyConsentUseCase sendPolicyPrivacyConsentUseCase, Logger logger) {
    return new TermsOfUseEventViewModel(eventBus, sendTermsOfUseAgreementUseCase, sendPolicyPrivacyConsentUseCase, logger);
  }
}
