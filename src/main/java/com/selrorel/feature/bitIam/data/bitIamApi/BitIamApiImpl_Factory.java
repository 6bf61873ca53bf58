/*
 * Supplies BitIamApiImpl instances from four providers: an Android Context, an IamConfig, an
 * SdkContextIdProvider and a CoroutineDispatcher. create stores the providers, get() resolves all
 * four in that order on every call, and newInstance passes them to the BitIamApiImpl constructor,
 * so each get() returns a new BitIamApiImpl.
 */
package com.selrorel.feature.bitIam.data.bitIamApi;

import android.content.Context;

import com.teltalio.epa.iam.sdk.SdkContextIdProvider;
import com.teltalio.epa.iam.sdk.api.IamConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BitIamApiImpl_Factory implements Factory<BitIamApiImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<IamConfig> bitIamConfigProvider;

  private final Provider<SdkContextIdProvider> bitIamSdkContextIdProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private BitIamApiImpl_Factory(Provider<Context> contextProvider,
      Provider<IamConfig> bitIamConfigProvider,
      Provider<SdkContextIdProvider> bitIamSdkContextIdProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.bitIamConfigProvider = bitIamConfigProvider;
    this.bitIamSdkContextIdProvider = bitIamSdkContextIdProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BitIamApiImpl get() {
    // The four providers are called in constructor-argument order each time. The factory caches
    // neither their values nor the built BitIamApiImpl.
    return newInstance(contextProvider.get(), bitIamConfigProvider.get(), bitIamSdkContextIdProvider.get(), ioDispatcherProvider.get());
  }

  public static BitIamApiImpl_Factory create(Provider<Context> contextProvider,
      Provider<IamConfig> bitIamConfigProvider,
      Provider<SdkContextIdProvider> bitIamSdkContextIdProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new BitIamApiImpl_Factory(contextProvider, bitIamConfigProvider, bitIamSdkContextIdProvider, ioDispatcherProvider);
  }

  /**
   * Usable directly when the four dependencies are already at hand, bypassing the providers
   * entirely.
   */
  public static BitIamApiImpl newInstance(Context context, IamConfig bitIamConfig,
      SdkContextIdProvider bitIamSdkContextIdProvider, CoroutineDispatcher ioDispatcher) {
    return new BitIamApiImpl(context, bitIamConfig, bitIamSdkContextIdProvider, ioDispatcher);
  }
}
