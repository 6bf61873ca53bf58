/*
 * Builds NavigationEventViewModel instances from six stored providers. create() captures the
 * providers. Each get() call pulls one value from every provider and passes them to newInstance(),
 * which calls the view model's constructor in a fixed argument order. newInstance() can also be
 * used directly with already obtained objects, bypassing the providers.
 */
package com.selrorel;

import com.selrorel.common.core.event.ApplicationEventBus;
import com.selrorel.common.core.session.SessionManager;
import com.selrorel.common.datalocal.dataStore.AppDataStore;
import com.selrorel.common.datalocal.dataStore.UserDataStore;
import com.selrorel.common.navigation.Navigator;
import com.selrorel.feature.bitIam.api.BitIamFeatureApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationEventViewModel_Factory implements Factory<NavigationEventViewModel> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ApplicationEventBus> eventBusProvider;

  private final Provider<BitIamFeatureApi> bitIamFeatureApiProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<AppDataStore> appDataStoreProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Private, so the factory is only obtained through create(). Storing the providers does not
   * resolve any of them.
   */
  private NavigationEventViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<ApplicationEventBus> eventBusProvider,
      Provider<BitIamFeatureApi> bitIamFeatureApiProvider,
      Provider<UserDataStore> userDataStoreProvider, Provider<AppDataStore> appDataStoreProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.bitIamFeatureApiProvider = bitIamFeatureApiProvider;
    this.userDataStoreProvider = userDataStoreProvider;
    this.appDataStoreProvider = appDataStoreProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Produces a new view model on every call. Each dependency is fetched again, so unscoped
   * bindings give each view model its own instances.
   */
  @Override
  public NavigationEventViewModel get() {
    // If any provider throws, no view model is built, and any values fetched earlier in this
    // argument list are discarded.
    return newInstance(navigatorProvider.get(), eventBusProvider.get(), bitIamFeatureApiProvider.get(), userDataStoreProvider.get(), appDataStoreProvider.get(), sessionManagerProvider.get());
  }

  /**
   * No null checks are made. A null provider fails on the first get() rather than here.
   */
  public static NavigationEventViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<ApplicationEventBus> eventBusProvider,
      Provider<BitIamFeatureApi> bitIamFeatureApiProvider,
      Provider<UserDataStore> userDataStoreProvider, Provider<AppDataStore> appDataStoreProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new NavigationEventViewModel_Factory(navigatorProvider, eventBusProvider, bitIamFeatureApiProvider, userDataStoreProvider, appDataStoreProvider, sessionManagerProvider);
  }

  /**
   * The arguments go to the constructor in this exact order. Changing the view model's constructor
   * parameters requires this call and get() to change with it.
   */
  public static NavigationEventViewModel newInstance(Navigator navigator,
      ApplicationEventBus eventBus, BitIamFeatureApi bitIamFeatureApi, UserDataStore userDataStore,
      AppDataStore appDataStore, SessionManager sessionManager) {
    return new NavigationEventViewModel(navigator, eventBus, bitIamFeatureApi, userDataStore, appDataStore, sessionManager);
  }
}
