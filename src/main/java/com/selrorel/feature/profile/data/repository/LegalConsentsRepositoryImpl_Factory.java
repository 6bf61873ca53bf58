/*
 * Builds LegalConsentsRepositoryImpl objects from five dependencies: the consent remote data
 * source, the service registry, the user and app data stores, and the application event bus.
 * create() stores one provider per dependency. Each get() resolves all five in that fixed order
 * and passes them to newInstance, which calls the constructor directly, so every get() yields a
 * fresh repository object.
 */
package com.selrorel.feature.profile.data.repository;

import com.selrorel.common.core.event.ApplicationEventBus;
import com.selrorel.common.datalocal.dataStore.AppDataStore;
import com.selrorel.common.datalocal.dataStore.UserDataStore;
import com.selrorel.common.datalocal.services.ServiceRegistry;
import com.selrorel.common.networking.remote.consent.ConsentRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LegalConsentsRepositoryImpl_Factory implements Factory<LegalConsentsRepositoryImpl> {
  /**
   * Providers are stored instead of values, so no dependency is resolved until get() is called,
   * not when the factory is created.
   */
  private final Provider<ConsentRemoteDataSource> consentRemoteDataSourceProvider;

  private final Provider<ServiceRegistry> serviceRegistryProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<AppDataStore> appDataStoreProvider;

  private final Provider<ApplicationEventBus> eventBusProvider;

  private LegalConsentsRepositoryImpl_Factory(
      Provider<ConsentRemoteDataSource> consentRemoteDataSourceProvider,
      Provider<ServiceRegistry> serviceRegistryProvider,
      Provider<UserDataStore> userDataStoreProvider, Provider<AppDataStore> appDataStoreProvider,
      Provider<ApplicationEventBus> eventBusProvider) {
    this.consentRemoteDataSourceProvider = consentRemoteDataSourceProvider;
    this.serviceRegistryProvider = serviceRegistryProvider;
    this.userDataStoreProvider = userDataStoreProvider;
    this.appDataStoreProvider = appDataStoreProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public LegalConsentsRepositoryImpl get() {
    // All five providers are queried on every call. If any of them throws, construction stops
    // before the repository constructor runs, and later providers in the list are not reached.
    return newInstance(consentRemoteDataSourceProvider.get(), serviceRegistryProvider.get(), userDataStoreProvider.get(), appDataStoreProvider.get(), eventBusProvider.get());
  }

  public static LegalConsentsRepositoryImpl_Factory create(
      Provider<ConsentRemoteDataSource> consentRemoteDataSourceProvider,
      Provider<ServiceRegistry> serviceRegistryProvider,
      Provider<UserDataStore> userDataStoreProvider, Provider<AppDataStore> appDataStoreProvider,
      Provider<ApplicationEventBus> eventBusProvider) {
    return new LegalConsentsRepositoryImpl_Factory(consentRemoteDataSourceProvider, serviceRegistryProvider, userDataStoreProvider, appDataStoreProvider, eventBusProvider);
  }

  /**
   * Skips the providers for callers that already hold all five instances. The argument order
   * mirrors the constructor's.
   */
  public static LegalConsentsRepositoryImpl newInstance(
      ConsentRemoteDataSource consentRemoteDataSource, ServiceRegistry serviceRegistry,
      UserDataStore userDataStore, AppDataStore appDataStore, ApplicationEventBus eventBus) {
    return new LegalConsentsRepositoryImpl(consentRemoteDataSource, serviceRegistry, userDataStore, appDataStore, eventBus);
  }
}
