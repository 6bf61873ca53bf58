/*
 * Builds GetSectionLockResultUseCase objects for Dagger: get resolves a SectionLockManager from
 * the stored provider and passes it to newInstance, which calls the constructor.
 */
package com.selrorel.core.sectionLock;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetSectionLockResultUseCase_Factory implements Factory<GetSectionLockResultUseCase> {
  private final Provider<SectionLockManager> sectionLockManagerProvider;

  private GetSectionLockResultUseCase_Factory(
      Provider<SectionLockManager> sectionLockManagerProvider) {
    this.sectionLockManagerProvider = sectionLockManagerProvider;
  }

  @Override
  public GetSectionLockResultUseCase get() {
    // No instance is kept, so each call yields a new use case around whatever manager the provider
    // returns at that moment.
    return newInstance(sectionLockManagerProvider.get());
  }

  public static GetSectionLockResultUseCase_Factory create(
      Provider<SectionLockManager> sectionLockManagerProvider) {
    return new GetSectionLockResultUseCase_Factory(sectionLockManagerProvider);
  }

  public static GetSectionLockResultUseCase newInstance(SectionLockManager sectionLockManager) {
    return new GetSectionLockResultUseCase(sectionLockManager);
  }
}
