/*
 * Supplies the java.time.Clock from the module object's provideClock and throws if it returns
 * null; create() returns one shared factory kept in a lazily initialized nested holder.
 */
package com.selrorel.common.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.time.Clock;

public final class SessionModule_ProvideClockFactory implements Factory<Clock> {
  @Override
  public Clock get() {
    return provideClock();
  }

  public static SessionModule_ProvideClockFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Clock provideClock() {
    return Preconditions.checkNotNullFromProvides(SessionModule.INSTANCE.provideClock());
  }

  private static final class InstanceHolder {
    static final SessionModule_ProvideClockFactory INSTANCE = new SessionModule_ProvideClockFactory();
  }
}
