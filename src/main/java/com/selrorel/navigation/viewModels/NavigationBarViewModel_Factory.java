/*
 * Builds NavigationBarViewModel objects from providers of a SectionLockManager, an AppDataStore
 * and a Navigator. Each get() call resolves the three providers in constructor order and forwards
 * them through newInstance, so every call returns a new view model. create() is the only way to
 * get a factory.
 */
package com.selrorel.navigation.viewModels;

import com.selrorel.common.datalocal.dataStore.AppDataStore;
import com.selrorel.common.navigation.Navigator;
import com.selrorel.core.sectionLock.SectionLockManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationBarViewModel_Factory implements Factory<NavigationBarViewModel> {
  private final Provider<SectionLockManager> sectionLockManagerProvider;

  private final Provider<AppDataStore> appDataStoreProvider;

  /**
   * Typed as the Navigator interface, so the view model receives whichever implementation the
   * graph binds to it, not a fixed class.
   */
  private final Provider<Navigator> navigatorProvider;

  private NavigationBarViewModel_Factory(Provider<SectionLockManager> sectionLockManagerProvider,
      Provider<AppDataStore> appDataStoreProvider, Provider<Navigator> navigatorProvider) {
    this.sectionLockManagerProvider = sectionLockManagerProvider;
    this.appDataStoreProvider = appDataStoreProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public NavigationBarViewModel get() {
    return newInstance(sectionLockManagerProvider.get(), appDataStoreProvider.get(), navigatorProvider.get());
  }

  public static NavigationBarViewModel_Factory create(
      Provider<SectionLockManager> sectionLockManagerProvider,
      Provider<AppDataStore> appDataStoreProvider, Provider<Navigator> navigatorProvider) {
    return new NavigationBarViewModel_Factory(sectionLockManagerProvider, appDataStoreProvider, navigatorProvider);
  }

  /**
   * Builds the view model directly from resolved dependencies, without going through the
   * providers.
   */
  public static NavigationBarViewModel newInstance(SectionLockManager sectionLockManager,
      AppDataStore appDataStore, Navigator navigator) {
    return new NavigationBarViewModel(sectionLockManager, appDataStore, navigator);
  }
}
