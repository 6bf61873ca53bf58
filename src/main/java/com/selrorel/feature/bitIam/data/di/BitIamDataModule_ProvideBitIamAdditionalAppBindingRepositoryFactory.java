/*
 * Binds the BitIamAdditionalAppBindingRepository interface by taking a
 * BitIamAdditionalAppBindingRepositoryImpl from its provider and passing it through the module's
 * provideBitIamAdditionalAppBindingRepository method. The provider is asked again on every get()
 * call, so whether callers share one implementation depends on how that provider is scoped.
 */
package com.selrorel.feature.bitIam.data.di;

import com.selrorel.feature.bitIam.data.repository.BitIamAdditionalAppBindingRepositoryImpl;
import com.selrorel.feature.bitIam.domain.repository.BitIamAdditionalAppBindingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BitIamDataModule_ProvideBitIamAdditionalAppBindingRepositoryFactory implements Factory<BitIamAdditionalAppBindingRepository> {
  private final Provider<BitIamAdditionalAppBindingRepositoryImpl> bitIamRepositoryImplProvider;

  private BitIamDataModule_ProvideBitIamAdditionalAppBindingRepositoryFactory(
      Provider<BitIamAdditionalAppBindingRepositoryImpl> bitIamRepositoryImplProvider) {
    this.bitIamRepositoryImplProvider = bitIamRepositoryImplProvider;
  }

  @Override
  public BitIamAdditionalAppBindingRepository get() {
    return provideBitIamAdditionalAppBindingRepository(bitIamRepositoryImplProvider.get());
  }

  public static BitIamDataModule_ProvideBitIamAdditionalAppBindingRepositoryFactory create(
      Provider<BitIamAdditionalAppBindingRepositoryImpl> bitIamRepositoryImplProvider) {
    return new BitIamDataModule_ProvideBitIamAdditionalAppBindingRepositoryFactory(bitIamRepositoryImplProvider);
  }

  public static BitIamAdditionalAppBindingRepository provideBitIamAdditionalAppBindingRepository(
      BitIamAdditionalAppBindingRepositoryImpl bitIamRepositoryImpl) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException if the module method
    // returns null, so callers of this binding never receive null. The module is reached through
    // its static INSTANCE, so no module object is passed into the factory.
    return Preconditions.checkNotNullFromProvides(BitIamDataModule.INSTANCE.provideBitIamAdditionalAppBindingRepository(bitIamRepositoryImpl));
  }
}
