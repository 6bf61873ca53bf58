/*
 * Exposes a BitIamBiometryRepositoryImpl as the BitIamBiometryRepository interface. get() fetches
 * the implementation from its single provider and hands it to the module's
 * provideBitIamBiometryRepository, returning that method's result after a null check.
 */
package com.selrorel.feature.bitIam.data.di;

import com.selrorel.feature.bitIam.data.repository.BitIamBiometryRepositoryImpl;
import com.selrorel.feature.bitIam.domain.repository.BitIamBiometryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BitIamDataModule_ProvideBitIamBiometryRepositoryFactory implements Factory<BitIamBiometryRepository> {
  private final Provider<BitIamBiometryRepositoryImpl> bitIamBiometryRepositoryProvider;

  private BitIamDataModule_ProvideBitIamBiometryRepositoryFactory(
      Provider<BitIamBiometryRepositoryImpl> bitIamBiometryRepositoryProvider) {
    this.bitIamBiometryRepositoryProvider = bitIamBiometryRepositoryProvider;
  }

  @Override
  public BitIamBiometryRepository get() {
    return provideBitIamBiometryRepository(bitIamBiometryRepositoryProvider.get());
  }

  public static BitIamDataModule_ProvideBitIamBiometryRepositoryFactory create(
      Provider<BitIamBiometryRepositoryImpl> bitIamBiometryRepositoryProvider) {
    return new BitIamDataModule_ProvideBitIamBiometryRepositoryFactory(bitIamBiometryRepositoryProvider);
  }

  public static BitIamBiometryRepository provideBitIamBiometryRepository(
      BitIamBiometryRepositoryImpl bitIamBiometryRepository) {
    // Static, so a caller that already holds the implementation can get the interface binding
    // without a provider. A null from the module method fails with a NullPointerException instead
    // of being returned.
    return Preconditions.checkNotNullFromProvides(BitIamDataModule.INSTANCE.provideBitIamBiometryRepository(bitIamBiometryRepository));
  }
}
