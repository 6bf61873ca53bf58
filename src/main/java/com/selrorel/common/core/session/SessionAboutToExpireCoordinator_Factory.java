/*
 * Builds a SessionAboutToExpireCoordinator from a Clock and an ApplicationEventBus, each obtained
 * through its own Provider. create() only stores the providers; nothing is resolved until get(),
 * which fetches the clock and then the bus and hands them to newInstance.
 */
package com.selrorel.common.core.session;

import com.selrorel.common.core.event.ApplicationEventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.time.Clock;

public final class SessionAboutToExpireCoordinator_Factory implements Factory<SessionAboutToExpireCoordinator> {
  private final Provider<Clock> clockProvider;

  private final Provider<ApplicationEventBus> applicationEventBusProvider;

  private SessionAboutToExpireCoordinator_Factory(Provider<Clock> clockProvider,
      Provider<ApplicationEventBus> applicationEventBusProvider) {
    this.clockProvider = clockProvider;
    this.applicationEventBusProvider = applicationEventBusProvider;
  }

  @Override
  public SessionAboutToExpireCoordinator get() {
    return newInstance(clockProvider.get(), applicationEventBusProvider.get());
  }

  public static SessionAboutToExpireCoordinator_Factory create(Provider<Clock> clockProvider,
      Provider<ApplicationEventBus> applicationEventBusProvider) {
    return new SessionAboutToExpireCoordinator_Factory(clockProvider, applicationEventBusProvider);
  }

  /**
   * Takes already resolved dependencies, for callers that hold a Clock and a bus; the argument
   * order must match the constructor's, clock then bus.
   */
  public static SessionAboutToExpireCoordinator newInstance(Clock clock,
      ApplicationEventBus applicationEventBus) {
    return new SessionAboutToExpireCoordinator(clock, applicationEventBus);
  }
}
