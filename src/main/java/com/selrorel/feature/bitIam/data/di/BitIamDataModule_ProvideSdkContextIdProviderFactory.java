/*
 * Exposes BitIamSdkContextIdProviderImpl under the SdkContextIdProvider interface. The private
 * constructor means create is the only way to build this factory. Each get call asks the stored
 * provider for an implementation and runs it through BitIamDataModule.provideSdkContextIdProvider.
 */
package com.selrorel.feature.bitIam.data.di;

import com.selrorel.feature.bitIam.data.config.BitIamSdkContextIdProviderImpl;
import com.teltalio.epa.iam.sdk.SdkContextIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BitIamDataModule_ProvideSdkContextIdProviderFactory implements Factory<SdkContextIdProvider> {
  /**
   * This is kept as a provider rather than a ready instance, so the implementation is resolved on
   * every get call and not when the factory is created.
   */
  private final Provider<BitIamSdkContextIdProviderImpl> bitIamSdkContextIdProviderImplProvider;

  private BitIamDataModule_ProvideSdkContextIdProviderFactory(
      Provider<BitIamSdkContextIdProviderImpl> bitIamSdkContextIdProviderImplProvider) {
    this.bitIamSdkContextIdProviderImplProvider = bitIamSdkContextIdProviderImplProvider;
  }

  @Override
  public SdkContextIdProvider get() {
    // Two get calls return the same object only if the supplied provider is scoped to hand out one
    // instance.
    return provideSdkContextIdProvider(bitIamSdkContextIdProviderImplProvider.get());
  }

  public static BitIamDataModule_ProvideSdkContextIdProviderFactory create(
      Provider<BitIamSdkContextIdProviderImpl> bitIamSdkContextIdProviderImplProvider) {
    return new BitIamDataModule_ProvideSdkContextIdProviderFactory(bitIamSdkContextIdProviderImplProvider);
  }

  public static SdkContextIdProvider provideSdkContextIdProvider(
      BitIamSdkContextIdProviderImpl bitIamSdkContextIdProviderImpl) {
    // Throws if the module returns null, so callers of SdkContextIdProvider can rely on a non-null
    // value.
    return Preconditions.checkNotNullFromProvides(BitIamDataModule.INSTANCE.provideSdkContextIdProvider(bitIamSdkContextIdProviderImpl));
  }
}
