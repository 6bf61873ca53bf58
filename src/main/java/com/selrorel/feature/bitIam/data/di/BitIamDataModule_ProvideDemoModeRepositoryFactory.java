/*
 * Binds the DemoModeRepository interface to a DemoModeRepositoryImpl taken from its provider on
 * each get() call. The value goes through the module's provideDemoModeRepository before being
 * returned, so callers receive whatever that method maps the implementation to.
 */
package com.selrorel.feature.bitIam.data.di;

import com.selrorel.feature.bitIam.data.repository.local.DemoModeRepositoryImpl;
import com.selrorel.feature.bitIam.domain.repository.DemoModeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BitIamDataModule_ProvideDemoModeRepositoryFactory implements Factory<DemoModeRepository> {
  private final Provider<DemoModeRepositoryImpl> demoModeRepositoryImplProvider;

  private BitIamDataModule_ProvideDemoModeRepositoryFactory(
      Provider<DemoModeRepositoryImpl> demoModeRepositoryImplProvider) {
    this.demoModeRepositoryImplProvider = demoModeRepositoryImplProvider;
  }

  @Override
  public DemoModeRepository get() {
    return provideDemoModeRepository(demoModeRepositoryImplProvider.get());
  }

  public static BitIamDataModule_ProvideDemoModeRepositoryFactory create(
      Provider<DemoModeRepositoryImpl> demoModeRepositoryImplProvider) {
    return new BitIamDataModule_ProvideDemoModeRepositoryFactory(demoModeRepositoryImplProvider);
  }

  public static DemoModeRepository provideDemoModeRepository(
      DemoModeRepositoryImpl demoModeRepositoryImpl) {
    // A null from provideDemoModeRepository throws a NullPointerException here via
    // checkNotNullFromProvides, so a DemoModeRepository consumer never receives null from this
    // factory.
    return Preconditions.checkNotNullFromProvides(BitIamDataModule.INSTANCE.provideDemoModeRepository(demoModeRepositoryImpl));
  }
}
