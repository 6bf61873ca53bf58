/*
 * Constructs a new BuildWrapperImpl, which takes no dependencies, on each get(); create() returns
 * a single shared factory created lazily through the nested holder class.
 */
package com.selrorel.common.core.util;

import dagger.internal.Factory;

public final class BuildWrapperImpl_Factory implements Factory<BuildWrapperImpl> {
  @Override
  public BuildWrapperImpl get() {
    return newInstance();
  }

  public static BuildWrapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildWrapperImpl newInstance() {
    return new BuildWrapperImpl();
  }

  private static final class InstanceHolder {
    static final BuildWrapperImpl_Factory INSTANCE = new BuildWrapperImpl_Factory();
  }
}
