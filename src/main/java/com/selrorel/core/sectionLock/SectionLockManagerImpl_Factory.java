/*
 * Builds SectionLockManagerImpl for Dagger from a GetSectionLockUseCases provider and a
 * ResourcesProvider provider, both captured by create. get resolves the two and forwards them to
 * newInstance in constructor order.
 */
package com.selrorel.core.sectionLock;

import com.selrorel.core.sectionLock.useCases.GetSectionLockUseCases;
import com.selrorel.util.ResourcesProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SectionLockManagerImpl_Factory implements Factory<SectionLockManagerImpl> {
  private final Provider<GetSectionLockUseCases> getSectionLockUseCasesProvider;

  private final Provider<ResourcesProvider> resourcesProvider;

  private SectionLockManagerImpl_Factory(
      Provider<GetSectionLockUseCases> getSectionLockUseCasesProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    this.getSectionLockUseCasesProvider = getSectionLockUseCasesProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SectionLockManagerImpl get() {
    // Both providers are queried on every call and nothing is cached, so each call returns a
    // separate manager.
    return newInstance(getSectionLockUseCasesProvider.get(), resourcesProvider.get());
  }

  public static SectionLockManagerImpl_Factory create(
      Provider<GetSectionLockUseCases> getSectionLockUseCasesProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    return new SectionLockManagerImpl_Factory(getSectionLockUseCasesProvider, resourcesProvider);
  }

  /**
   * Static entry that builds the manager straight from ready dependencies and bypasses providers
   * entirely.
   */
  public static SectionLockManagerImpl newInstance(
      GetSectionLockUseCases getSectionLockUseCases, ResourcesProvider resourcesProvider) {
    return new SectionLockManagerImpl(getSectionLockUseCases, resourcesProvider);
  }
}
