/*
 * Builds SectionLockDialogViewModel for Dagger from providers of SectionLockManager, Logger and
 * Navigator, all captured unresolved by create. get resolves them and hands them to newInstance,
 * which calls the view model's constructor with the same three values in the same order.
 */
package com.selrorel.core.sectionLock.viewModels;

import com.selrorel.common.logging.Logger;
import com.selrorel.common.navigation.Navigator;
import com.selrorel.core.sectionLock.SectionLockManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SectionLockDialogViewModel_Factory implements Factory<SectionLockDialogViewModel> {
  private final Provider<SectionLockManager> sectionLockManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Navigator> navigatorProvider;

  private SectionLockDialogViewModel_Factory(
      Provider<SectionLockManager> sectionLockManagerProvider, Provider<Logger> loggerProvider,
      Provider<Navigator> navigatorProvider) {
    this.sectionLockManagerProvider = sectionLockManagerProvider;
    this.loggerProvider = loggerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public SectionLockDialogViewModel get() {
    // Providers are resolved left to right in constructor order, and a new view model is built on
    // each call because nothing is cached here.
    return newInstance(sectionLockManagerProvider.get(), loggerProvider.get(), navigatorProvider.get());
  }

  public static SectionLockDialogViewModel_Factory create(
      Provider<SectionLockManager> sectionLockManagerProvider, Provider<Logger> loggerProvider,
      Provider<Navigator> navigatorProvider) {
    return new SectionLockDialogViewModel_Factory(sectionLockManagerProvider, loggerProvider, navigatorProvider);
  }

  /**
   * Lets callers build the view model directly from already resolved dependencies, without going
   * through providers at all.
   */
  public static SectionLockDialogViewModel newInstance(SectionLockManager sectionLockManager,
      Logger logger, Navigator navigator) {
    return new SectionLockDialogViewModel(sectionLockManager, logger, navigator);
  }
}
