/*
 * Supplies a Function0<String> to the Dagger graph by calling
 * SentrySendLogModule.provideSentrySender with a SentryWrapper taken from the stored provider. The
 * module instance is fixed when create runs. The wrapper is fetched again on every get call, and
 * the factory keeps no result of its own.
 */
package com.selrorel.core.logging.di;

import com.selrorel.core.logging.SentryWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;

public final class SentrySendLogModule_ProvideSentrySenderFactory implements Factory<Function0<String>> {
  private final SentrySendLogModule module;

  private final Provider<SentryWrapper> sentryWrapperProvider;

  private SentrySendLogModule_ProvideSentrySenderFactory(SentrySendLogModule module,
      Provider<SentryWrapper> sentryWrapperProvider) {
    this.module = module;
    this.sentryWrapperProvider = sentryWrapperProvider;
  }

  @Override
  public Function0<String> get() {
    return provideSentrySender(module, sentryWrapperProvider.get());
  }

  public static SentrySendLogModule_ProvideSentrySenderFactory create(SentrySendLogModule module,
      Provider<SentryWrapper> sentryWrapperProvider) {
    return new SentrySendLogModule_ProvideSentrySenderFactory(module, sentryWrapperProvider);
  }

  public static Function0<String> provideSentrySender(SentrySendLogModule instance,
      SentryWrapper sentryWrapper) {
    // checkNotNullFromProvides throws if the module method returns null, so a null sender never
    // reaches injected code.
    return Preconditions.checkNotNullFromProvides(instance.provideSentrySender(sentryWrapper));
  }
}
