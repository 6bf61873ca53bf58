/*
 * Stateless factory that builds a BitIamSdkContextIdProviderImpl with its no-argument constructor.
 * create always returns the one shared factory held in InstanceHolder, while each get() still
 * makes a new BitIamSdkContextIdProviderImpl.
 */
package com.selrorel.feature.bitIam.data.config;

import dagger.internal.Factory;

public final class BitIamSdkContextIdProviderImpl_Factory implements Factory<BitIamSdkContextIdProviderImpl> {
  @Override
  public BitIamSdkContextIdProviderImpl get() {
    return newInstance();
  }

  public static BitIamSdkContextIdProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BitIamSdkContextIdProviderImpl newInstance() {
    return new BitIamSdkContextIdProviderImpl();
  }

  private static final class InstanceHolder {
    private static final BitIamSdkContextIdProviderImpl_Factory INSTANCE = new BitIamSdkContextIdProviderImpl_Factory();
  }
}
