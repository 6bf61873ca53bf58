/*
 * Builds TermsOfUseConsentScreenViewModel instances for the dependency graph from three use-case
 * providers: one for the terms-of-use link, one for the privacy-policy link and one that sets
 * legal consents. create() stores the providers without resolving them. Each get() resolves all
 * three and passes them to newInstance, which calls the view model constructor directly. Code that
 * already holds the three use cases can call newInstance itself and skip the providers.
 */
package com.selrorel.feature.profile.presentation.view.termsOfUseConsent;

import com.selrorel.feature.profile.domain.usecase.termsOfUseConsent.GetPrivacyPolicyLinkUseCase;
import com.selrorel.feature.profile.domain.usecase.termsOfUseConsent.GetTermsOfUseLinkUseCase;
import com.selrorel.feature.profile.domain.usecase.termsOfUseConsent.SetLegalConsentsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TermsOfUseConsentScreenViewModel_Factory implements Factory<TermsOfUseConsentScreenViewModel> {
  private final Provider<GetTermsOfUseLinkUseCase> getTermsOfUseUriUseCaseProvider;

  private final Provider<GetPrivacyPolicyLinkUseCase> getPrivacyPolicyUriUseCaseProvider;

  private final Provider<SetLegalConsentsUseCase> setTermsOfUseConsentUseCaseProvider;

  /**
   * Private, so create() is the only way to obtain a factory; the stored providers are not
   * resolved until get() runs.
   */
  private TermsOfUseConsentScreenViewModel_Factory(
      Provider<GetTermsOfUseLinkUseCase> getTermsOfUseUriUseCaseProvider,
      Provider<GetPrivacyPolicyLinkUseCase> getPrivacyPolicyUriUseCaseProvider,
      Provider<SetLegalConsentsUseCase> setTermsOfUseConsentUseCaseProvider) {
    this.getTermsOfUseUriUseCaseProvider = getTermsOfUseUriUseCaseProvider;
    this.getPrivacyPolicyUriUseCaseProvider = getPrivacyPolicyUriUseCaseProvider;
    this.setTermsOfUseConsentUseCaseProvider = setTermsOfUseConsentUseCaseProvider;
  }

  @Override
  public TermsOfUseConsentScreenViewModel get() {
    // Java evaluates the arguments left to right, so the terms link use case is resolved first and
    // the consent setter last, and every call builds a new view model; whether the use cases
    // themselves are shared depends on their own bindings.
    return newInstance(getTermsOfUseUriUseCaseProvider.get(), getPrivacyPolicyUriUseCaseProvider.get(), setTermsOfUseConsentUseCaseProvider.get());
  }

  public static TermsOfUseConsentScreenViewModel_Factory create(
      Provider<GetTermsOfUseLinkUseCase> getTermsOfUseUriUseCaseProvider,
      Provider<GetPrivacyPolicyLinkUseCase> getPrivacyPolicyUriUseCaseProvider,
      Provider<SetLegalConsentsUseCase> setTermsOfUseConsentUseCaseProvider) {
    return new TermsOfUseConsentScreenViewModel_Factory(getTermsOfUseUriUseCaseProvider, getPrivacyPolicyUriUseCaseProvider, setTermsOfUseConsentUseCaseProvider);
  }

  /**
   * Arguments are positional and must follow the view model constructor's order: terms link,
   * privacy link, consent setter.
   */
  public static TermsOfUseConsentScreenViewModel newInstance(
      GetTermsOfUseLinkUseCase getTermsOfUseUriUseCase,
      GetPrivacyPolicyLinkUseCase getPrivacyPolicyUriUseCase,
      SetLegalConsentsUseCase setTermsOfUseConsentUseCase) {
    return new TermsOfUseConsentScreenViewModel(getTermsOfUseUriUseCase, getPrivacyPolicyUriUseCase, setTermsOfUseConsentUseCase);
  }
}
