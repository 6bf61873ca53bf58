/*
 * Builds ContactViewModel instances from four providers. create stores the providers, and each get
 * call pulls one value from every provider in order and hands them to newInstance, which calls the
 * constructor. newInstance can also be called directly with ready dependencies, without going
 * through any provider.
 */
package com.selrorel.userSupport.viewModels;

import com.selrorel.common.datalocal.services.ServiceRegistry;
import com.selrorel.common.logging.Logger;
import com.selrorel.common.navigation.Navigator;
import com.selrorel.common.tracking.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContactViewModel_Factory implements Factory<ContactViewModel> {
  /**
   * Providers are kept rather than values, so each get resolves its dependencies at that call and
   * not when the factory is made.
   */
  private final Provider<ServiceRegistry> serviceRegistryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private ContactViewModel_Factory(Provider<ServiceRegistry> serviceRegistryProvider,
      Provider<Logger> loggerProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<Navigator> navigatorProvider) {
    this.serviceRegistryProvider = serviceRegistryProvider;
    this.loggerProvider = loggerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ContactViewModel get() {
    // Argument order must match the ContactViewModel constructor: registry, logger, tracking
    // manager, navigator.
    return newInstance(serviceRegistryProvider.get(), loggerProvider.get(), trackingManagerProvider.get(), navigatorProvider.get());
  }

  public static ContactViewModel_Factory create(
      Provider<ServiceRegistry> serviceRegistryProvider, Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider, Provider<Navigator> navigatorProvider) {
    return new ContactViewModel_Factory(serviceRegistryProvider, loggerProvider, trackingManagerProvider, navigatorProvider);
  }

  public static ContactViewModel newInstance(ServiceRegistry serviceRegistry, Logger logger,
      TrackingManager trackingManager, Navigator navigator) {
    return new ContactViewModel(serviceRegistry, logger, trackingManager, navigator);
  }
}
