/*
 * Builds BitIamWelcomeScreenViewModel objects from twelve providers. They cover the login step,
 * biometric login, the 1Fa session check, BitIamIntentRepository, logout for user switching,
 * observing and updating the first name, the device-security check, the application event bus,
 * network connectivity, AppConfig and a SavedStateHandle. create() wraps the providers, and get()
 * takes one value from each and passes them to newInstance(), which calls the view model
 * constructor. Only the final provider fields are kept, so one factory serves repeated get()
 * calls.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome;

import androidx.lifecycle.SavedStateHandle;

import com.selrorel.common.core.config.AppConfig;
import com.selrorel.common.core.event.ApplicationEventBus;
import com.selrorel.common.core.util.networkConnectivity.NetworkConnectivityService;
import com.selrorel.feature.bitIam.data.repository.BitIamIntentRepository;
import com.selrorel.feature.bitIam.domain.usecases.Has1FaSessionUseCase;
import com.selrorel.feature.bitIam.domain.usecases.loginFlow.GetLoginStepUseCase;
import com.selrorel.feature.bitIam.domain.usecases.loginFlow.IsDeviceSecureUseCase;
import com.selrorel.feature.bitIam.domain.usecases.profile.UpdateFirstNameInDatastoreFromProfileUseCase;
import com.selrorel.feature.bitIam.domain.usecases.twoFaLogin.LoginWithBiometryUseCase;
import com.selrorel.feature.bitIam.domain.usecases.userswitch.LogoutForUserSwitchUseCase;
import com.selrorel.feature.bitIam.domain.usecases.userswitch.ObserveActualUserFirstNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIamWelcomeScreenViewModel_Factory implements Factory<BitIamWelcomeScreenViewModel> {
  /**
   * The fields follow the constructor, create(), get() and newInstance() parameter order exactly.
   * Adding, removing or moving a dependency means editing all five places at the same position.
   * Otherwise the call chain stops compiling, or values reach the wrong constructor slot.
   */
  private final Provider<GetLoginStepUseCase> getLoginStepUseCaseProvider;

  private final Provider<LoginWithBiometryUseCase> loginWithBiometryUseCaseProvider;

  private final Provider<Has1FaSessionUseCase> has1FaSessionUseCaseProvider;

  private final Provider<BitIamIntentRepository> bitIamIntentRepositoryProvider;

  private final Provider<LogoutForUserSwitchUseCase> logoutForUserSwitchUseCaseProvider;

  private final Provider<ObserveActualUserFirstNameUseCase> observeActualUserFirstNameUseCaseProvider;

  private final Provider<ApplicationEventBus> applicationEventBusProvider;

  private final Provider<NetworkConnectivityService> networkConnectivityServiceProvider;

  private final Provider<UpdateFirstNameInDatastoreFromProfileUseCase> updateFirstNameInDatastoreFromProfileUseCaseProvider;

  private final Provider<IsDeviceSecureUseCase> isDeviceSecureUseCaseProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private, so factories come only from create(). It stores the twelve providers and calls none
   * of them, which leaves every resolution to get().
   */
  private BitIamWelcomeScreenViewModel_Factory(
      Provider<GetLoginStepUseCase> getLoginStepUseCaseProvider,
      Provider<LoginWithBiometryUseCase> loginWithBiometryUseCaseProvider,
      Provider<Has1FaSessionUseCase> has1FaSessionUseCaseProvider,
      Provider<BitIamIntentRepository> bitIamIntentRepositoryProvider,
      Provider<LogoutForUserSwitchUseCase> logoutForUserSwitchUseCaseProvider,
      Provider<ObserveActualUserFirstNameUseCase> observeActualUserFirstNameUseCaseProvider,
      Provider<ApplicationEventBus> applicationEventBusProvider,
      Provider<NetworkConnectivityService> networkConnectivityServiceProvider,
      Provider<UpdateFirstNameInDatastoreFromProfileUseCase> updateFirstNameInDatastoreFromProfileUseCaseProvider,
      Provider<IsDeviceSecureUseCase> isDeviceSecureUseCaseProvider,
      Provider<AppConfig> appConfigProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getLoginStepUseCaseProvider = getLoginStepUseCaseProvider;
    this.loginWithBiometryUseCaseProvider = loginWithBiometryUseCaseProvider;
    this.has1FaSessionUseCaseProvider = has1FaSessionUseCaseProvider;
    this.bitIamIntentRepositoryProvider = bitIamIntentRepositoryProvider;
    this.logoutForUserSwitchUseCaseProvider = logoutForUserSwitchUseCaseProvider;
    this.observeActualUserFirstNameUseCaseProvider = observeActualUserFirstNameUseCaseProvider;
    this.applicationEventBusProvider = applicationEventBusProvider;
    this.networkConnectivityServiceProvider = networkConnectivityServiceProvider;
    this.updateFirstNameInDatastoreFromProfileUseCaseProvider = updateFirstNameInDatastoreFromProfileUseCaseProvider;
    this.isDeviceSecureUseCaseProvider = isDeviceSecureUseCaseProvider;
    this.appConfigProvider = appConfigProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BitIamWelcomeScreenViewModel get() {
    // Arguments are evaluated left to right. Each of the twelve providers is therefore asked once
    // per call in field order, from getLoginStepUseCaseProvider to savedStateHandleProvider. If
    // any provider throws, the ones after it are not asked and no view model is returned. No
    // result is cached here, so each call builds a new view model.
    return newInstance(getLoginStepUseCaseProvider.get(), loginWithBiometryUseCaseProvider.get(), has1FaSessionUseCaseProvider.get(), bitIamIntentRepositoryProvider.get(), logoutForUserSwitchUseCaseProvider.get(), observeActualUserFirstNameUseCaseProvider.get(), applicationEventBusProvider.get(), networkConnectivityServiceProvider.get(), updateFirstNameInDatastoreFromProfileUseCaseProvider.get(), isDeviceSecureUseCaseProvider.get(), appConfigProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * This is the entry point used by wiring code. No provider is called here, so the cost of
   * resolving dependencies, and any failure while doing so, shows up only when get() runs.
   */
  public static BitIamWelcomeScreenViewModel_Factory create(
      Provider<GetLoginStepUseCase> getLoginStepUseCaseProvider,
      Provider<LoginWithBiometryUseCase> loginWithBiometryUseCaseProvider,
      Provider<Has1FaSessionUseCase> has1FaSessionUseCaseProvider,
      Provider<BitIamIntentRepository> bitIamIntentRepositoryProvider,
      Provider<LogoutForUserSwitchUseCase> logoutForUserSwitchUseCaseProvider,
      Provider<ObserveActualUserFirstNameUseCase> observeActualUserFirstNameUseCaseProvider,
      Provider<ApplicationEventBus> applicationEventBusProvider,
      Provider<NetworkConnectivityService> networkConnectivityServiceProvider,
      Provider<UpdateFirstNameInDatastoreFromProfileUseCase> updateFirstNameInDatastoreFromProfileUseCaseProvider,
      Provider<IsDeviceSecureUseCase> isDeviceSecureUseCaseProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BitIamWelcomeScreenViewModel_Factory(getLoginStepUseCaseProvider, loginWithBiometryUseCaseProvider, has1FaSessionUseCaseProvider, bitIamIntentRepositoryProvider, logoutForUserSwitchUseCaseProvider, observeActualUserFirstNameUseCaseProvider, applicationEventBusProvider, networkConnectivityServiceProvider, updateFirstNameInDatastoreFromProfileUseCaseProvider, isDeviceSecureUseCaseProvider, appConfigProvider, savedStateHandleProvider);
  }

  /**
   * Lets code that already holds all twelve dependencies build the view model directly, without
   * providers. The arguments pass to the constructor unchanged and in the same order, so this
   * signature must track that constructor.
   */
  public static BitIamWelcomeScreenViewModel newInstance(
      GetLoginStepUseCase getLoginStepUseCase, LoginWithBiometryUseCase loginWithBiometryUseCase,
      Has1FaSessionUseCase has1FaSessionUseCase, BitIamIntentRepository bitIamIntentRepository,
      LogoutForUserSwitchUseCase logoutForUserSwitchUseCase,
      ObserveActualUserFirstNameUseCase observeActualUserFirstNameUseCase,
      ApplicationEventBus applicationEventBus,
      NetworkConnectivityService networkConnectivityService,
      UpdateFirstNameInDatastoreFromProfileUseCase updateFirstNameInDatastoreFromProfileUseCase,
      IsDeviceSecureUseCase isDeviceSecureUseCase, AppConfig appConfig,
      SavedStateHandle savedStateHandle) {
    return new BitIamWelcomeScreenViewModel(getLoginStepUseCase, loginWithBiometryUseCase, has1FaSessionUseCase, bitIamIntentRepository, logoutForUserSwitchUseCase, observeActualUserFirstNameUseCase, applicationEventBus, networkConnectivityService, updateFirstNameInDatastoreFromProfileUseCase, isDeviceSecureUseCase, appConfig, savedStateHandle);
  }
}
