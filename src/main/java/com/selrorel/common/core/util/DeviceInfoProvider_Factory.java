/*
 * Returns a freshly constructed DeviceInfoProvider from every get() and needs no inputs; create()
 * hands back the one factory instance that the nested holder initializes on first access.
 */
package com.selrorel.common.core.util;

import dagger.internal.Factory;

public final class DeviceInfoProvider_Factory implements Factory<DeviceInfoProvider> {
  @Override
  public DeviceInfoProvider get() {
    return newInstance();
  }

  public static DeviceInfoProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceInfoProvider newInstance() {
    return new DeviceInfoProvider();
  }

  private static final class InstanceHolder {
    static final DeviceInfoProvider_Factory INSTANCE = new DeviceInfoProvider_Factory();
  }
}
