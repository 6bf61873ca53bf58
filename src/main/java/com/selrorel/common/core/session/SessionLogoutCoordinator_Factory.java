/*
 * Builds a SessionLogoutCoordinator from a Clock and an ApplicationEventBus held as Providers. The
 * constructor is private, so factories come only from create(), and get() resolves both providers
 * on each call before constructing the coordinator through newInstance.
 */
package com.selrorel.common.core.session;

import com.selrorel.common.core.event.ApplicationEventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.time.Clock;

public final class SessionLogoutCoordinator_Factory implements Factory<SessionLogoutCoordinator> {
  private final Provider<Clock> clockProvider;

  private final Provider<ApplicationEventBus> applicationEventBusProvider;

  private SessionLogoutCoordinator_Factory(Provider<Clock> clockProvider,
      Provider<ApplicationEventBus> applicationEventBusProvider) {
    this.clockProvider = clockProvider;
    this.applicationEventBusProvider = applicationEventBusProvider;
  }

  @Override
  public SessionLogoutCoordinator get() {
    return newInstance(clockProvider.get(), applicationEventBusProvider.get());
  }

  public static SessionLogoutCoordinator_Factory create(Provider<Clock> clockProvider,
      Provider<ApplicationEventBus> applicationEventBusProvider) {
    return new SessionLogoutCoordinator_Factory(clockProvider, applicationEventBusProvider);
  }

  public static SessionLogoutCoordinator newInstance(Clock clock,
      ApplicationEventBus applicationEventBus) {
    // The arguments pass straight through in the order the constructor declares them: clock first,
    // then the event bus.
    return new SessionLogoutCoordinator(clock, applicationEventBus);
  }
}
