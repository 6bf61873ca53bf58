/*
 * Hands out a new DemoModeState on each get, while create returns the single factory stored in
 * InstanceHolder, so repeated create calls share it.
 */
package com.selrorel.common.coredomain.demoMode;

import dagger.internal.Factory;

public final class DemoModeState_Factory implements Factory<DemoModeState> {
  @Override
  public DemoModeState get() {
    return newInstance();
  }

  public static DemoModeState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DemoModeState newInstance() {
    return new DemoModeState();
  }

  private static final class InstanceHolder {
    static final DemoModeState_Factory INSTANCE = new DemoModeState_Factory();
  }
}
