/*
 * Builds an IamConfigImpl from a version name, a version code and a Logger. Each of the three is
 * taken from its own provider on every get() call, and a new IamConfigImpl is constructed each
 * time.
 */
package com.selrorel.feature.bitIam.data.config;

import com.selrorel.common.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IamConfigImpl_Factory implements Factory<IamConfigImpl> {
  private final Provider<String> versionNameProvider;

  private final Provider<Integer> versionCodeProvider;

  private final Provider<Logger> loggerProvider;

  private IamConfigImpl_Factory(Provider<String> versionNameProvider,
      Provider<Integer> versionCodeProvider, Provider<Logger> loggerProvider) {
    this.versionNameProvider = versionNameProvider;
    this.versionCodeProvider = versionCodeProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public IamConfigImpl get() {
    // versionCodeProvider yields an Integer that is unboxed into newInstance's int parameter. A
    // provider returning null therefore throws a NullPointerException here, before IamConfigImpl
    // is constructed.
    return newInstance(versionNameProvider.get(), versionCodeProvider.get(), loggerProvider.get());
  }

  public static IamConfigImpl_Factory create(Provider<String> versionNameProvider,
      Provider<Integer> versionCodeProvider, Provider<Logger> loggerProvider) {
    return new IamConfigImpl_Factory(versionNameProvider, versionCodeProvider, loggerProvider);
  }

  public static IamConfigImpl newInstance(String versionName, int versionCode, Logger logger) {
    return new IamConfigImpl(versionName, versionCode, logger);
  }
}
