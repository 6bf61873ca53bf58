/*
 * Creates ServicesViewModel objects from five providers: logger, service registry, tracking
 * manager, section lock manager and navigator. create() wraps the providers in a new factory,
 * get() resolves each one in that order, and newInstance() passes the values straight to the
 * ServicesViewModel constructor.
 */
package com.selrorel.services.viewModels;

import com.selrorel.common.datalocal.services.ServiceRegistry;
import com.selrorel.common.logging.Logger;
import com.selrorel.common.navigation.Navigator;
import com.selrorel.common.tracking.TrackingManager;
import com.selrorel.core.sectionLock.SectionLockManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServicesViewModel_Factory implements Factory<ServicesViewModel> {
  private final Provider<Logger> loggerProvider;

  private final Provider<ServiceRegistry> serviceRegistryProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<SectionLockManager> sectionLockManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Private, so create() is the only way to get a factory. The providers are stored here but not
   * called until get() runs.
   */
  private ServicesViewModel_Factory(Provider<Logger> loggerProvider,
      Provider<ServiceRegistry> serviceRegistryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SectionLockManager> sectionLockManagerProvider,
      Provider<Navigator> navigatorProvider) {
    this.loggerProvider = loggerProvider;
    this.serviceRegistryProvider = serviceRegistryProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.sectionLockManagerProvider = sectionLockManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ServicesViewModel get() {
    // The providers are resolved left to right on every call, so each get() returns a new
    // ServicesViewModel built from newly requested dependencies.
    return newInstance(loggerProvider.get(), serviceRegistryProvider.get(), trackingManagerProvider.get(), sectionLockManagerProvider.get(), navigatorProvider.get());
  }

  public static ServicesViewModel_Factory create(Provider<Logger> loggerProvider,
      Provider<ServiceRegistry> serviceRegistryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SectionLockManager> sectionLockManagerProvider,
      Provider<Navigator> navigatorProvider) {
    return new ServicesViewModel_Factory(loggerProvider, serviceRegistryProvider, trackingManagerProvider, sectionLockManagerProvider, navigatorProvider);
  }

  /**
   * Lets a caller build a ServicesViewModel from five values it already holds, bypassing the
   * providers entirely.
   */
  public static ServicesViewModel newInstance(Logger logger, ServiceRegistry serviceRegistry,
      TrackingManager trackingManager, SectionLockManager sectionLockManager, Navigator navigator) {
    return new ServicesViewModel(logger, serviceRegistry, trackingManager, sectionLockManager, navigator);
  }
}
