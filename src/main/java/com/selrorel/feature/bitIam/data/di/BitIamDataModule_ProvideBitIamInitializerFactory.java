/*
 * Exposes a BitIamApiImpl as the BitIamApi interface. get() takes the implementation from its
 * provider and passes it to the module's provideBitIamInitializer, whose non-null result is
 * returned.
 */
package com.selrorel.feature.bitIam.data.di;

import com.selrorel.feature.bitIam.data.bitIamApi.BitIamApi;
import com.selrorel.feature.bitIam.data.bitIamApi.BitIamApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BitIamDataModule_ProvideBitIamInitializerFactory implements Factory<BitIamApi> {
  private final Provider<BitIamApiImpl> bitIamModuleApiImplProvider;

  private BitIamDataModule_ProvideBitIamInitializerFactory(
      Provider<BitIamApiImpl> bitIamModuleApiImplProvider) {
    this.bitIamModuleApiImplProvider = bitIamModuleApiImplProvider;
  }

  @Override
  public BitIamApi get() {
    return provideBitIamInitializer(bitIamModuleApiImplProvider.get());
  }

  public static BitIamDataModule_ProvideBitIamInitializerFactory create(
      Provider<BitIamApiImpl> bitIamModuleApiImplProvider) {
    return new BitIamDataModule_ProvideBitIamInitializerFactory(bitIamModuleApiImplProvider);
  }

  /**
   * Static, so the binding can be built from an existing BitIamApiImpl without a provider. A null
   * from the module method raises a NullPointerException rather than reaching callers of
   * BitIamApi.
   */
  public static BitIamApi provideBitIamInitializer(BitIamApiImpl bitIamModuleApiImpl) {
    return Preconditions.checkNotNullFromProvides(BitIamDataModule.INSTANCE.provideBitIamInitializer(bitIamModuleApiImpl));
  }
}
