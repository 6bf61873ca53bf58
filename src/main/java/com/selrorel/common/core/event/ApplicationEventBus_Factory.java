/*
 * Constructs a new ApplicationEventBus directly, with no dependencies, on every get(); create()
 * returns one shared factory from a lazily initialized nested holder.
 */
package com.selrorel.common.core.event;

import dagger.internal.Factory;

public final class ApplicationEventBus_Factory implements Factory<ApplicationEventBus> {
  @Override
  public ApplicationEventBus get() {
    return newInstance();
  }

  public static ApplicationEventBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApplicationEventBus newInstance() {
    return new ApplicationEventBus();
  }

  private static final class InstanceHolder {
    static final ApplicationEventBus_Factory INSTANCE = new ApplicationEventBus_Factory();
  }
}
