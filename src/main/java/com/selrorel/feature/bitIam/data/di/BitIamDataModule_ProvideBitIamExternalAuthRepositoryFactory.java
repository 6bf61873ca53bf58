/*
 * Maps BitIamExternalAuthRepositoryImpl onto the BitIamExternalAuthRepository interface. create
 * captures one provider for the implementation. Each get() call resolves that provider and
 * forwards the value to the module's provideBitIamExternalAuthRepository, through the shared
 * module INSTANCE.
 */
package com.selrorel.feature.bitIam.data.di;

import com.selrorel.feature.bitIam.data.repository.BitIamExternalAuthRepositoryImpl;
import com.selrorel.feature.bitIam.domain.repository.BitIamExternalAuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BitIamDataModule_ProvideBitIamExternalAuthRepositoryFactory implements Factory<BitIamExternalAuthRepository> {
  private final Provider<BitIamExternalAuthRepositoryImpl> bitIamExternalAuthRepositoryImplProvider;

  private BitIamDataModule_ProvideBitIamExternalAuthRepositoryFactory(
      Provider<BitIamExternalAuthRepositoryImpl> bitIamExternalAuthRepositoryImplProvider) {
    this.bitIamExternalAuthRepositoryImplProvider = bitIamExternalAuthRepositoryImplProvider;
  }

  @Override
  public BitIamExternalAuthRepository get() {
    return provideBitIamExternalAuthRepository(bitIamExternalAuthRepositoryImplProvider.get());
  }

  public static BitIamDataModule_ProvideBitIamExternalAuthRepositoryFactory create(
      Provider<BitIamExternalAuthRepositoryImpl> bitIamExternalAuthRepositoryImplProvider) {
    return new BitIamDataModule_ProvideBitIamExternalAuthRepositoryFactory(bitIamExternalAuthRepositoryImplProvider);
  }

  public static BitIamExternalAuthRepository provideBitIamExternalAuthRepository(
      BitIamExternalAuthRepositoryImpl bitIamExternalAuthRepositoryImpl) {
    // The module method's return value passes through checkNotNullFromProvides, which throws a
    // NullPointerException on null. The object handed out is whatever the module returns for the
    // given implementation.
    return Preconditions.checkNotNullFromProvides(BitIamDataModule.INSTANCE.provideBitIamExternalAuthRepository(bitIamExternalAuthRepositoryImpl));
  }
}
