/*
 * Supplies a fresh LocalDateTimeWrapperImpl from each get, since the constructor needs no
 * dependencies.
 */
package com.selrorel.common.core.util.wrapper;

import dagger.internal.Factory;

public final class LocalDateTimeWrapperImpl_Factory implements Factory<LocalDateTimeWrapperImpl> {
  @Override
  public LocalDateTimeWrapperImpl get() {
    return newInstance();
  }

  public static LocalDateTimeWrapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalDateTimeWrapperImpl newInstance() {
    return new LocalDateTimeWrapperImpl();
  }

  /**
   * The JVM initializes this holder class only on the first call to create, so the single factory
   * instance is created lazily.
   */
  private static final class InstanceHolder {
    static final LocalDateTimeWrapperImpl_Factory INSTANCE = new LocalDateTimeWrapperImpl_Factory();
  }
}
