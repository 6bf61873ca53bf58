/*
 * Creates SentryWrapperImpl objects for dependency injection from a provider of an Android Context
 * and a provider of a Logger. create stores both providers. On each call, get pulls one value from
 * each, context first, and hands them to newInstance, which calls the constructor.
 */
package com.selrorel.core.logging;

import android.content.Context;

import com.selrorel.common.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SentryWrapperImpl_Factory implements Factory<SentryWrapperImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private SentryWrapperImpl_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SentryWrapperImpl get() {
    // Every call constructs a new wrapper, because no instance is retained here.
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static SentryWrapperImpl_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    return new SentryWrapperImpl_Factory(contextProvider, loggerProvider);
  }

  public static SentryWrapperImpl newInstance(Context context, Logger logger) {
    return new SentryWrapperImpl(context, logger);
  }
}
