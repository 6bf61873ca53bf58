/*
 * Builds GetSectionLockUseCases from a CmsRepository and a String, each resolved from its provider
 * when get runs and passed to newInstance, so every call makes a new object.
 */
package com.selrorel.core.sectionLock.useCases;

import com.selrorel.common.networking.remote.cms.CmsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetSectionLockUseCases_Factory implements Factory<GetSectionLockUseCases> {
  private final Provider<CmsRepository> cmsRepositoryProvider;

  /**
   * Yields the String handed to the constructor as versionName; it is read on each get call, not
   * when the factory is created.
   */
  private final Provider<String> versionNameProvider;

  private GetSectionLockUseCases_Factory(Provider<CmsRepository> cmsRepositoryProvider,
      Provider<String> versionNameProvider) {
    this.cmsRepositoryProvider = cmsRepositoryProvider;
    this.versionNameProvider = versionNameProvider;
  }

  @Override
  public GetSectionLockUseCases get() {
    return newInstance(cmsRepositoryProvider.get(), versionNameProvider.get());
  }

  public static GetSectionLockUseCases_Factory create(
      Provider<CmsRepository> cmsRepositoryProvider, Provider<String> versionNameProvider) {
    return new GetSectionLockUseCases_Factory(cmsRepositoryProvider, versionNameProvider);
  }

  public static GetSectionLockUseCases newInstance(CmsRepository cmsRepository,
      String versionName) {
    return new GetSectionLockUseCases(cmsRepository, versionName);
  }
}
