/*
 * Binds BitIamIntentRepository to BitIamIntentRepositoryImpl; both types live in the
 * data.repository package. Each get() call resolves the implementation provider and passes the
 * value through the module's provideBitIamIntentRepository, so a fresh or shared implementation
 * comes back depending on that provider.
 */
package com.selrorel.feature.bitIam.data.di;

import com.selrorel.feature.bitIam.data.repository.BitIamIntentRepository;
import com.selrorel.feature.bitIam.data.repository.BitIamIntentRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BitIamDataModule_ProvideBitIamIntentRepositoryFactory implements Factory<BitIamIntentRepository> {
  private final Provider<BitIamIntentRepositoryImpl> bitIamIntentRepositoryImplProvider;

  private BitIamDataModule_ProvideBitIamIntentRepositoryFactory(
      Provider<BitIamIntentRepositoryImpl> bitIamIntentRepositoryImplProvider) {
    this.bitIamIntentRepositoryImplProvider = bitIamIntentRepositoryImplProvider;
  }

  @Override
  public BitIamIntentRepository get() {
    return provideBitIamIntentRepository(bitIamIntentRepositoryImplProvider.get());
  }

  public static BitIamDataModule_ProvideBitIamIntentRepositoryFactory create(
      Provider<BitIamIntentRepositoryImpl> bitIamIntentRepositoryImplProvider) {
    return new BitIamDataModule_ProvideBitIamIntentRepositoryFactory(bitIamIntentRepositoryImplProvider);
  }

  public static BitIamIntentRepository provideBitIamIntentRepository(
      BitIamIntentRepositoryImpl bitIamIntentRepositoryImpl) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException, so
    // this binding never yields null.
    return Preconditions.checkNotNullFromProvides(BitIamDataModule.INSTANCE.provideBitIamIntentRepository(bitIamIntentRepositoryImpl));
  }
}
