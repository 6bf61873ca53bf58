/*
 * Supplies the ApplicationEventBus that the module object's provideNavigationEventBus returns, and
 * throws if that method yields null. create() always returns the same factory, held in a nested
 * class that the JVM initializes on first use.
 */
package com.selrorel.common.core.di;

import com.selrorel.common.core.event.ApplicationEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventProviderModule_ProvideNavigationEventBusFactory implements Factory<ApplicationEventBus> {
  @Override
  public ApplicationEventBus get() {
    return provideNavigationEventBus();
  }

  public static EventProviderModule_ProvideNavigationEventBusFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApplicationEventBus provideNavigationEventBus() {
    // Each call asks the module again, so whether callers share one bus depends on what that
    // method returns.
    return Preconditions.checkNotNullFromProvides(EventProviderModule.INSTANCE.provideNavigationEventBus());
  }

  private static final class InstanceHolder {
    static final EventProviderModule_ProvideNavigationEventBusFactory INSTANCE = new EventProviderModule_ProvideNavigationEventBusFactory();
  }
}
