/*
 * Builds BitIamAdditionalAppBindingRepositoryImpl from the BitIam API, the in-memory store and the
 * device info provider. create is the only way to build this factory. get resolves all three
 * providers on each call and passes them to newInstance, so every call builds a new repository.
 */
package com.selrorel.feature.bitIam.data.repository;

import com.selrorel.common.core.util.DeviceInfoProvider;
import com.selrorel.feature.bitIam.data.bitIamApi.BitIamApi;
import com.selrorel.feature.bitIam.data.store.BitIamInMemoryStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIamAdditionalAppBindingRepositoryImpl_Factory implements Factory<BitIamAdditionalAppBindingRepositoryImpl> {
  private final Provider<BitIamApi> bitIamApiProvider;

  /**
   * The same store type is also given to the external auth and main BitIam repositories in this
   * package. They share one store only if this provider is scoped to a single instance.
   */
  private final Provider<BitIamInMemoryStore> bitIamStoreProvider;

  /**
   * This may be the provider made by BitIamDataModule_ProvideDeviceInfoProviderFactory, which
   * always goes through the module's single INSTANCE.
   */
  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private BitIamAdditionalAppBindingRepositoryImpl_Factory(Provider<BitIamApi> bitIamApiProvider,
      Provider<BitIamInMemoryStore> bitIamStoreProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    this.bitIamApiProvider = bitIamApiProvider;
    this.bitIamStoreProvider = bitIamStoreProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public BitIamAdditionalAppBindingRepositoryImpl get() {
    return newInstance(bitIamApiProvider.get(), bitIamStoreProvider.get(), deviceInfoProvider.get());
  }

  public static BitIamAdditionalAppBindingRepositoryImpl_Factory create(
      Provider<BitIamApi> bitIamApiProvider, Provider<BitIamInMemoryStore> bitIamStoreProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    return new BitIamAdditionalAppBindingRepositoryImpl_Factory(bitIamApiProvider, bitIamStoreProvider, deviceInfoProvider);
  }

  public static BitIamAdditionalAppBindingRepositoryImpl newInstance(BitIamApi bitIamApi,
      BitIamInMemoryStore bitIamStore, DeviceInfoProvider deviceInfoProvider) {
    // Direct constructor call with no null checks on the arguments.
    return new BitIamAdditionalAppBindingRepositoryImpl(bitIamApi, bitIamStore, deviceInfoProvider);
  }
}
