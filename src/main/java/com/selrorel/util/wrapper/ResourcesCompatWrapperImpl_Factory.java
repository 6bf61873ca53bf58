/*
 * Creates ResourcesCompatWrapperImpl with its no-argument constructor. create hands out one
 * shared, stateless factory, lazily built by InstanceHolder, while each get still returns a new
 * wrapper.
 */
package com.selrorel.util.wrapper;

import dagger.internal.Factory;

public final class ResourcesCompatWrapperImpl_Factory implements Factory<ResourcesCompatWrapperImpl> {
  @Override
  public ResourcesCompatWrapperImpl get() {
    return newInstance();
  }

  public static ResourcesCompatWrapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ResourcesCompatWrapperImpl newInstance() {
    return new ResourcesCompatWrapperImpl();
  }

  private static final class InstanceHolder {
    static final ResourcesCompatWrapperImpl_Factory INSTANCE = new ResourcesCompatWrapperImpl_Factory();
  }
}
