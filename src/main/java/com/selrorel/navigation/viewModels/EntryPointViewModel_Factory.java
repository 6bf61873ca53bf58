/*
 * Supplies EntryPointViewModel objects to Dagger from nine dependency providers. create() stores
 * the providers in a new factory. get() resolves each one once per call, in constructor order, and
 * hands the results to newInstance, which forwards them by position to the EntryPointViewModel
 * constructor. The factory keeps no state beyond the providers, so every get() call returns a new
 * view model.
 */
package com.selrorel.navigation.viewModels;

import com.selrorel.common.core.event.ApplicationEventBus;
import com.selrorel.common.core.util.networkConnectivity.NetworkConnectivityService;
import com.selrorel.common.datalocal.dataStore.AppDataStore;
import com.selrorel.common.datalocal.dataStore.EncryptedSharedPreferencesMigrator;
import com.selrorel.common.datalocal.services.ServiceRegistry;
import com.selrorel.common.logging.Logger;
import com.selrorel.core.logging.SentryWrapper;
import com.selrorel.core.sectionLock.GetSectionLockResultUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EntryPointViewModel_Factory implements Factory<EntryPointViewModel> {
  /**
   * Providers are held instead of resolved values so no dependency is fetched when the factory is
   * built; resolution waits until get() runs.
   */
  private final Provider<AppDataStore> appDataStoreProvider;

  private final Provider<SentryWrapper> sentryWrapperProvider;

  private final Provider<NetworkConnectivityService> networkConnectivityServiceProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<EncryptedSharedPreferencesMigrator> sharedPreferencesMigratorProvider;

  private final Provider<GetSectionLockResultUseCase> getSectionLockResultUseCaseProvider;

  private final Provider<IsLegalConsentNeededUseCase> isLegalConsentNeededUseCaseProvider;

  private final Provider<ServiceRegistry> serviceRegistryProvider;

  private final Provider<ApplicationEventBus> applicationEventBusProvider;

  /**
   * Private, so factories come only from create(); parameter order matches both the fields and the
   * view model constructor.
   */
  private EntryPointViewModel_Factory(Provider<AppDataStore> appDataStoreProvider,
      Provider<SentryWrapper> sentryWrapperProvider,
      Provider<NetworkConnectivityService> networkConnectivityServiceProvider,
      Provider<Logger> loggerProvider,
      Provider<EncryptedSharedPreferencesMigrator> sharedPreferencesMigratorProvider,
      Provider<GetSectionLockResultUseCase> getSectionLockResultUseCaseProvider,
      Provider<IsLegalConsentNeededUseCase> isLegalConsentNeededUseCaseProvider,
      Provider<ServiceRegistry> serviceRegistryProvider,
      Provider<ApplicationEventBus> applicationEventBusProvider) {
    this.appDataStoreProvider = appDataStoreProvider;
    this.sentryWrapperProvider = sentryWrapperProvider;
    this.networkConnectivityServiceProvider = networkConnectivityServiceProvider;
    this.loggerProvider = loggerProvider;
    this.sharedPreferencesMigratorProvider = sharedPreferencesMigratorProvider;
    this.getSectionLockResultUseCaseProvider = getSectionLockResultUseCaseProvider;
    this.isLegalConsentNeededUseCaseProvider = isLegalConsentNeededUseCaseProvider;
    this.serviceRegistryProvider = serviceRegistryProvider;
    this.applicationEventBusProvider = applicationEventBusProvider;
  }

  /**
   * Each provider is called once per view model, so any dependency its provider creates on demand
   * is new for every view model unless that provider is scoped.
   */
  @Override
  public EntryPointViewModel get() {
    // Arguments go by position, but all nine parameter types differ, so a misordered call fails to
    // compile instead of wiring the wrong dependency.
    return newInstance(appDataStoreProvider.get(), sentryWrapperProvider.get(), networkConnectivityServiceProvider.get(), loggerProvider.get(), sharedPreferencesMigratorProvider.get(), getSectionLockResultUseCaseProvider.get(), isLegalConsentNeededUseCaseProvider.get(), serviceRegistryProvider.get(), applicationEventBusProvider.get());
  }

  /**
   * Adds no checks: a null provider is stored as given and fails with a NullPointerException only
   * when get() dereferences it.
   */
  public static EntryPointViewModel_Factory create(Provider<AppDataStore> appDataStoreProvider,
      Provider<SentryWrapper> sentryWrapperProvider,
      Provider<NetworkConnectivityService> networkConnectivityServiceProvider,
      Provider<Logger> loggerProvider,
      Provider<EncryptedSharedPreferencesMigrator> sharedPreferencesMigratorProvider,
      Provider<GetSectionLockResultUseCase> getSectionLockResultUseCaseProvider,
      Provider<IsLegalConsentNeededUseCase> isLegalConsentNeededUseCaseProvider,
      Provider<ServiceRegistry> serviceRegistryProvider,
      Provider<ApplicationEventBus> applicationEventBusProvider) {
    return new EntryPointViewModel_Factory(appDataStoreProvider, sentryWrapperProvider, networkConnectivityServiceProvider, loggerProvider, sharedPreferencesMigratorProvider, getSectionLockResultUseCaseProvider, isLegalConsentNeededUseCaseProvider, serviceRegistryProvider, applicationEventBusProvider);
  }

  /**
   * Builds the view model straight from already resolved dependencies, without going through any
   * provider, and returns a new instance on each call.
   */
  public static EntryPointViewModel newInstance(AppDataStore appDataStore,
      SentryWrapper sentryWrapper, NetworkConnectivityService networkConnectivityService,
      Logger logger, EncryptedSharedPreferencesMigrator sharedPreferencesMigrator,
      GetSectionLockResultUseCase getSectionLockResultUseCase,
      IsLegalConsentNeededUseCase isLegalConsentNeededUseCase, ServiceRegistry serviceRegistry,
      ApplicationEventBus applicationEventBus) {
    return new EntryPointViewModel(appDataStore, sentryWrapper, networkConnectivityService, logger, sharedPreferencesMigrator, getSectionLockResultUseCase, isLegalConsentNeededUseCase, serviceRegistry, applicationEventBus);
  }
}
