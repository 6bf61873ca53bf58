/*
 * Builds IsLegalConsentNeededUseCase objects from an AppDataStore provider and a ServiceRegistry
 * provider. Each get() call resolves both providers and passes them to newInstance, which calls
 * the constructor, so every call returns a new use case. Factories come only from create(), since
 * the constructor is private. EntryPointViewModel_Factory takes a provider of this use case as one
 * of its inputs.
 */
package com.selrorel.navigation.viewModels;

import com.selrorel.common.datalocal.dataStore.AppDataStore;
import com.selrorel.common.datalocal.services.ServiceRegistry;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IsLegalConsentNeededUseCase_Factory implements Factory<IsLegalConsentNeededUseCase> {
  private final Provider<AppDataStore> appDataStoreProvider;

  private final Provider<ServiceRegistry> serviceRegistryProvider;

  private IsLegalConsentNeededUseCase_Factory(Provider<AppDataStore> appDataStoreProvider,
      Provider<ServiceRegistry> serviceRegistryProvider) {
    this.appDataStoreProvider = appDataStoreProvider;
    this.serviceRegistryProvider = serviceRegistryProvider;
  }

  @Override
  public IsLegalConsentNeededUseCase get() {
    // Store first, then registry, the constructor's order; the two types differ, so swapping them
    // would not compile.
    return newInstance(appDataStoreProvider.get(), serviceRegistryProvider.get());
  }

  public static IsLegalConsentNeededUseCase_Factory create(
      Provider<AppDataStore> appDataStoreProvider,
      Provider<ServiceRegistry> serviceRegistryProvider) {
    return new IsLegalConsentNeededUseCase_Factory(appDataStoreProvider, serviceRegistryProvider);
  }

  public static IsLegalConsentNeededUseCase newInstance(AppDataStore appDataStore,
      ServiceRegistry serviceRegistry) {
    return new IsLegalConsentNeededUseCase(appDataStore, serviceRegistry);
  }
}
