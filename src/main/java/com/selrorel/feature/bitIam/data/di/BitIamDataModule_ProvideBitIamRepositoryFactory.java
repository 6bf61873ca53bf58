/*
 * Supplies the BitIamRepository interface from a BitIamRepositoryImpl provider. create stores the
 * provider, and every get() call resolves it and routes the value through the module's
 * provideBitIamRepository.
 */
package com.selrorel.feature.bitIam.data.di;

import com.selrorel.feature.bitIam.data.repository.BitIamRepositoryImpl;
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BitIamDataModule_ProvideBitIamRepositoryFactory implements Factory<BitIamRepository> {
  private final Provider<BitIamRepositoryImpl> bitIamRepositoryImplProvider;

  private BitIamDataModule_ProvideBitIamRepositoryFactory(
      Provider<BitIamRepositoryImpl> bitIamRepositoryImplProvider) {
    this.bitIamRepositoryImplProvider = bitIamRepositoryImplProvider;
  }

  @Override
  public BitIamRepository get() {
    return provideBitIamRepository(bitIamRepositoryImplProvider.get());
  }

  public static BitIamDataModule_ProvideBitIamRepositoryFactory create(
      Provider<BitIamRepositoryImpl> bitIamRepositoryImplProvider) {
    return new BitIamDataModule_ProvideBitIamRepositoryFactory(bitIamRepositoryImplProvider);
  }

  public static BitIamRepository provideBitIamRepository(BitIamRepositoryImpl bitIamRepositoryImpl) {
    // The module method's result is null-checked with checkNotNullFromProvides, which throws a
    // NullPointerException on null. The module is always the static BitIamDataModule.INSTANCE.
    return Preconditions.checkNotNullFromProvides(BitIamDataModule.INSTANCE.provideBitIamRepository(bitIamRepositoryImpl));
  }
}
