/*
 * Supplies JwtParser instances: get builds a new parser on every call, while create always returns
 * the one shared factory held by InstanceHolder.
 */
package com.selrorel.common.core.util.serializer;

import dagger.internal.Factory;

public final class JwtParser_Factory implements Factory<JwtParser> {
  @Override
  public JwtParser get() {
    return newInstance();
  }

  public static JwtParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JwtParser newInstance() {
    return new JwtParser();
  }

  private static final class InstanceHolder {
    static final JwtParser_Factory INSTANCE = new JwtParser_Factory();
  }
}
