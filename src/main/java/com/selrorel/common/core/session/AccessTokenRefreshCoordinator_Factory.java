/*
 * Builds an AccessTokenRefreshCoordinator from a Clock and an ApplicationEventBus, each drawn from
 * its own Provider. create() stores both providers; get() asks them in the order clock then bus
 * and passes the results to newInstance, which calls the constructor in that same order.
 */
package com.selrorel.common.core.session;

import com.selrorel.common.core.event.ApplicationEventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.time.Clock;

public final class AccessTokenRefreshCoordinator_Factory implements Factory<AccessTokenRefreshCoordinator> {
  private final Provider<Clock> clockProvider;

  private final Provider<ApplicationEventBus> applicationEventBusProvider;

  private AccessTokenRefreshCoordinator_Factory(Provider<Clock> clockProvider,
      Provider<ApplicationEventBus> applicationEventBusProvider) {
    this.clockProvider = clockProvider;
    this.applicationEventBusProvider = applicationEventBusProvider;
  }

  @Override
  public AccessTokenRefreshCoordinator get() {
    // Both providers are queried on every call, so each coordinator gets whatever instances they
    // yield at that moment.
    return newInstance(clockProvider.get(), applicationEventBusProvider.get());
  }

  public static AccessTokenRefreshCoordinator_Factory create(Provider<Clock> clockProvider,
      Provider<ApplicationEventBus> applicationEventBusProvider) {
    return new AccessTokenRefreshCoordinator_Factory(clockProvider, applicationEventBusProvider);
  }

  public static AccessTokenRefreshCoordinator newInstance(Clock clock,
      ApplicationEventBus applicationEventBus) {
    return new AccessTokenRefreshCoordinator(clock, applicationEventBus);
  }
}
