/*
 * Obtains a BonusRepository from RepositoryModule.INSTANCE by handing it a BonusRepositoryImpl.
 * get() resolves the implementation from its provider and passes it to the static
 * provideBonusRepository. That method goes through the module and rejects a null return.
 */
package com.selrorel.common.networking.di;

import com.selrorel.common.networking.remote.bonus.BonusRepository;
import com.selrorel.common.networking.remote.bonus.BonusRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideBonusRepositoryFactory implements Factory<BonusRepository> {
  /**
   * The implementation is resolved at each get(), so how it is built and shared is decided by the
   * provider passed to create.
   */
  private final Provider<BonusRepositoryImpl> bonusRepositoryImplProvider;

  private RepositoryModule_ProvideBonusRepositoryFactory(
      Provider<BonusRepositoryImpl> bonusRepositoryImplProvider) {
    this.bonusRepositoryImplProvider = bonusRepositoryImplProvider;
  }

  @Override
  public BonusRepository get() {
    return provideBonusRepository(bonusRepositoryImplProvider.get());
  }

  public static RepositoryModule_ProvideBonusRepositoryFactory create(
      Provider<BonusRepositoryImpl> bonusRepositoryImplProvider) {
    return new RepositoryModule_ProvideBonusRepositoryFactory(bonusRepositoryImplProvider);
  }

  public static BonusRepository provideBonusRepository(BonusRepositoryImpl bonusRepositoryImpl) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideBonusRepository(bonusRepositoryImpl));
  }
}
