/*
 * Builds GetVerificationSheetUseCase from a CmsRepository provider, unlike the other use-case
 * factories here, which take a BonusRepository; get resolves the provider and passes the result to
 * newInstance.
 */
package com.selrorel.bigtionaer.domain;

import com.selrorel.common.networking.remote.cms.CmsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetVerificationSheetUseCase_Factory implements Factory<GetVerificationSheetUseCase> {
  private final Provider<CmsRepository> cmsRepositoryProvider;

  private GetVerificationSheetUseCase_Factory(Provider<CmsRepository> cmsRepositoryProvider) {
    this.cmsRepositoryProvider = cmsRepositoryProvider;
  }

  // Returns a new use case on each call, and the repository it receives is whatever the provider
  // yields at that moment.
  @Override
  public GetVerificationSheetUseCase get() {
    return newInstance(cmsRepositoryProvider.get());
  }

  public static GetVerificationSheetUseCase_Factory create(
      Provider<CmsRepository> cmsRepositoryProvider) {
    return new GetVerificationSheetUseCase_Factory(cmsRepositoryProvider);
  }

  public static GetVerificationSheetUseCase newInstance(CmsRepository cmsRepository) {
    return new GetVerificationSheetUseCase(cmsRepository);
  }
}
