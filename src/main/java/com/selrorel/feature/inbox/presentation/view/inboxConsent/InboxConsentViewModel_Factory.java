/*
 * Builds InboxConsentViewModel instances from three Dagger providers for its logger, email lookup
 * and consent-change dependencies. create stores the providers, and get resolves each one on every
 * call and passes the values to newInstance. newInstance invokes the constructor directly, so
 * every get yields a new view model.
 */
package com.selrorel.feature.inbox.presentation.view.inboxConsent;

import com.selrorel.common.logging.Logger;
import com.selrorel.feature.inbox.domain.usecase.ChangeInboxConsentStateUseCase;
import com.selrorel.feature.inbox.domain.usecase.GetEmailUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InboxConsentViewModel_Factory implements Factory<InboxConsentViewModel> {
  private final Provider<Logger> loggerProvider;

  private final Provider<GetEmailUseCase> getEmailUseCaseProvider;

  private final Provider<ChangeInboxConsentStateUseCase> changeInboxConsentStateUseCaseProvider;

  private InboxConsentViewModel_Factory(Provider<Logger> loggerProvider,
      Provider<GetEmailUseCase> getEmailUseCaseProvider,
      Provider<ChangeInboxConsentStateUseCase> changeInboxConsentStateUseCaseProvider) {
    this.loggerProvider = loggerProvider;
    this.getEmailUseCaseProvider = getEmailUseCaseProvider;
    this.changeInboxConsentStateUseCaseProvider = changeInboxConsentStateUseCaseProvider;
  }

  @Override
  public InboxConsentViewModel get() {
    // Providers are read in constructor parameter order and nothing is cached, so repeated get
    // calls construct separate instances from values fetched anew from the providers.
    return newInstance(loggerProvider.get(), getEmailUseCaseProvider.get(), changeInboxConsentStateUseCaseProvider.get());
  }

  public static InboxConsentViewModel_Factory create(Provider<Logger> loggerProvider,
      Provider<GetEmailUseCase> getEmailUseCaseProvider,
      Provider<ChangeInboxConsentStateUseCase> changeInboxConsentStateUseCaseProvider) {
    return new InboxConsentViewModel_Factory(loggerProvider, getEmailUseCaseProvider, changeInboxConsentStateUseCaseProvider);
  }

  /**
   * Static and free of providers, so callers that already hold the three dependencies can build
   * the view model directly.
   */
  public static InboxConsentViewModel newInstance(Logger logger, GetEmailUseCase getEmailUseCase,
      ChangeInboxConsentStateUseCase changeInboxConsentStateUseCase) {
    return new InboxConsentViewModel(logger, getEmailUseCase, changeInboxConsentStateUseCase);
  }
}
