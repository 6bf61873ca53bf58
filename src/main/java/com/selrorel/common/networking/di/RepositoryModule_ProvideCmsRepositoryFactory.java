/*
 * Maps a CmsRepositoryImpl to the CmsRepository type through RepositoryModule.INSTANCE. get()
 * resolves the implementation from the stored provider and calls the static provideCmsRepository,
 * which throws if the module returns null.
 */
package com.selrorel.common.networking.di;

import com.selrorel.common.networking.remote.cms.CmsRepository;
import com.selrorel.common.networking.remote.cms.CmsRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideCmsRepositoryFactory implements Factory<CmsRepository> {
  /**
   * Read only inside get(); create and the constructor just keep it.
   */
  private final Provider<CmsRepositoryImpl> cmsRepositoryImplProvider;

  private RepositoryModule_ProvideCmsRepositoryFactory(
      Provider<CmsRepositoryImpl> cmsRepositoryImplProvider) {
    this.cmsRepositoryImplProvider = cmsRepositoryImplProvider;
  }

  @Override
  public CmsRepository get() {
    return provideCmsRepository(cmsRepositoryImplProvider.get());
  }

  public static RepositoryModule_ProvideCmsRepositoryFactory create(
      Provider<CmsRepositoryImpl> cmsRepositoryImplProvider) {
    return new RepositoryModule_ProvideCmsRepositoryFactory(cmsRepositoryImplProvider);
  }

  public static CmsRepository provideCmsRepository(CmsRepositoryImpl cmsRepositoryImpl) {
    // checkNotNullFromProvides turns a null module result into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideCmsRepository(cmsRepositoryImpl));
  }
}
