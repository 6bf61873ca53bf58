/*
 * Supplies ProfileScreenViewModel instances to Dagger from seven providers, one for each
 * constructor argument. create wraps the providers in a factory. get asks every provider for a
 * value and passes the seven values on to newInstance, which hands them in the same order to the
 * ProfileScreenViewModel constructor. The providers sit in final fields that are set once in the
 * constructor, so the factory's wiring does not change after create.
 */
package com.selrorel.feature.profile.presentation.view;

import com.selrorel.common.core.event.ApplicationEventBus;
import com.selrorel.feature.bitIam.api.BitIamFeatureApi;
import com.selrorel.feature.profile.domain.usecase.GetContactMethodUseCase;
import com.selrorel.feature.profile.domain.usecase.GetProfileUseCase;
import com.selrorel.feature.profile.domain.usecase.termsOfUseConsent.GetPrivacyPolicyLinkUseCase;
import com.selrorel.feature.profile.domain.usecase.termsOfUseConsent.GetTermsOfUseLinkUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileScreenViewModel_Factory implements Factory<ProfileScreenViewModel> {
  /**
   * Supplies the version name string, which becomes the view model's first constructor argument.
   */
  private final Provider<String> versionNameProvider;

  private final Provider<GetProfileUseCase> getProfileUseCaseProvider;

  private final Provider<GetContactMethodUseCase> getContactMethodUseCaseProvider;

  private final Provider<BitIamFeatureApi> bitIamFeatureApiProvider;

  private final Provider<ApplicationEventBus> applicationEventBusProvider;

  /**
   * Despite the field name, this holds the GetTermsOfUseLinkUseCase provider; get passes its value
   * in the sixth position.
   */
  private final Provider<GetTermsOfUseLinkUseCase> getTermsOfUseUriUseCaseProvider;

  private final Provider<GetPrivacyPolicyLinkUseCase> getPrivacyPolicyLinkUseCaseProvider;

  /**
   * Private, so instances come only from create; each provider is stored exactly as passed,
   * without null checks.
   */
  private ProfileScreenViewModel_Factory(Provider<String> versionNameProvider,
      Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<GetContactMethodUseCase> getContactMethodUseCaseProvider,
      Provider<BitIamFeatureApi> bitIamFeatureApiProvider,
      Provider<ApplicationEventBus> applicationEventBusProvider,
      Provider<GetTermsOfUseLinkUseCase> getTermsOfUseUriUseCaseProvider,
      Provider<GetPrivacyPolicyLinkUseCase> getPrivacyPolicyLinkUseCaseProvider) {
    this.versionNameProvider = versionNameProvider;
    this.getProfileUseCaseProvider = getProfileUseCaseProvider;
    this.getContactMethodUseCaseProvider = getContactMethodUseCaseProvider;
    this.bitIamFeatureApiProvider = bitIamFeatureApiProvider;
    this.applicationEventBusProvider = applicationEventBusProvider;
    this.getTermsOfUseUriUseCaseProvider = getTermsOfUseUriUseCaseProvider;
    this.getPrivacyPolicyLinkUseCaseProvider = getPrivacyPolicyLinkUseCaseProvider;
  }

  @Override
  public ProfileScreenViewModel get() {
    // Calls all seven providers in constructor order on every invocation, so each call builds a
    // new view model. Whether the dependencies themselves are shared between calls depends on how
    // each provider is bound.
    return newInstance(versionNameProvider.get(), getProfileUseCaseProvider.get(), getContactMethodUseCaseProvider.get(), bitIamFeatureApiProvider.get(), applicationEventBusProvider.get(), getTermsOfUseUriUseCaseProvider.get(), getPrivacyPolicyLinkUseCaseProvider.get());
  }

  /**
   * Static entry point for Dagger; each call wraps the given providers in a new factory.
   */
  public static ProfileScreenViewModel_Factory create(
      Provider<String> versionNameProvider,
      Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<GetContactMethodUseCase> getContactMethodUseCaseProvider,
      Provider<BitIamFeatureApi> bitIamFeatureApiProvider,
      Provider<ApplicationEventBus> applicationEventBusProvider,
      Provider<GetTermsOfUseLinkUseCase> getTermsOfUseUriUseCaseProvider,
      Provider<GetPrivacyPolicyLinkUseCase> getPrivacyPolicyLinkUseCaseProvider) {
    return new ProfileScreenViewModel_Factory(versionNameProvider, getProfileUseCaseProvider, getContactMethodUseCaseProvider, bitIamFeatureApiProvider, applicationEventBusProvider, getTermsOfUseUriUseCaseProvider, getPrivacyPolicyLinkUseCaseProvider);
  }

  /**
   * Builds the view model from ready values instead of providers; its parameter order mirrors get
   * and the constructor.
   */
  public static ProfileScreenViewModel newInstance(String versionName,
      GetProfileUseCase getProfileUseCase, GetContactMethodUseCase getContactMethodUseCase,
      BitIamFeatureApi bitIamFeatureApi, ApplicationEventBus applicationEventBus,
      GetTermsOfUseLinkUseCase getTermsOfUseUriUseCase,
      GetPrivacyPolicyLinkUseCase getPrivacyPolicyLinkUseCase) {
    return new ProfileScreenViewModel(versionName, getProfileUseCase, getContactMethodUseCase, bitIamFeatureApi, applicationEventBus, getTermsOfUseUriUseCase, getPrivacyPolicyLinkUseCase);
  }
}
