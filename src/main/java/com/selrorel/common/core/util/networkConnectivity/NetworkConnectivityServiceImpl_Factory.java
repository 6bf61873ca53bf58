/*
 * Builds NetworkConnectivityServiceImpl objects for Dagger. create wraps the Context and Logger
 * providers, and each get pulls one value from each provider and hands them to newInstance, which
 * calls the constructor.
 */
package com.selrorel.common.core.util.networkConnectivity;

import android.content.Context;

import com.selrorel.common.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkConnectivityServiceImpl_Factory implements Factory<NetworkConnectivityServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * The constructor is private, so create is the only way to obtain this factory from outside. The
   * providers are kept as they are and not resolved until get runs.
   */
  private NetworkConnectivityServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public NetworkConnectivityServiceImpl get() {
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static NetworkConnectivityServiceImpl_Factory create(
      Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
    return new NetworkConnectivityServiceImpl_Factory(contextProvider, loggerProvider);
  }

  public static NetworkConnectivityServiceImpl newInstance(Context context, Logger logger) {
    return new NetworkConnectivityServiceImpl(context, logger);
  }
}
