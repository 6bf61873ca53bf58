/*
 * Returns a new Crypto from every get, while create always hands back the one lazily created
 * factory held in InstanceHolder.
 */
package com.selrorel.common.datalocal.dataStore;

import dagger.internal.Factory;

public final class Crypto_Factory implements Factory<Crypto> {
  @Override
  public Crypto get() {
    return newInstance();
  }

  public static Crypto_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Crypto newInstance() {
    return new Crypto();
  }

  private static final class InstanceHolder {
    static final Crypto_Factory INSTANCE = new Crypto_Factory();
  }
}
