/*
 * Builds NavigatorImpl objects for Dagger from a ServiceRegistry provider and a Logger provider.
 * create() wraps the providers, and each get() call resolves both and passes them to newInstance,
 * which runs the constructor.
 */
package com.selrorel.navigation;

import com.selrorel.common.datalocal.services.ServiceRegistry;
import com.selrorel.common.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigatorImpl_Factory implements Factory<NavigatorImpl> {
  private final Provider<ServiceRegistry> serviceRegistryProvider;

  private final Provider<Logger> loggerProvider;

  private NavigatorImpl_Factory(Provider<ServiceRegistry> serviceRegistryProvider,
      Provider<Logger> loggerProvider) {
    this.serviceRegistryProvider = serviceRegistryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public NavigatorImpl get() {
    // Both providers are read on every call, so whether two navigators share a registry or logger
    // depends on how those providers are scoped, not on this factory.
    return newInstance(serviceRegistryProvider.get(), loggerProvider.get());
  }

  public static NavigatorImpl_Factory create(
      Provider<ServiceRegistry> serviceRegistryProvider, Provider<Logger> loggerProvider) {
    return new NavigatorImpl_Factory(serviceRegistryProvider, loggerProvider);
  }

  public static NavigatorImpl newInstance(ServiceRegistry serviceRegistry, Logger logger) {
    return new NavigatorImpl(serviceRegistry, logger);
  }
}
