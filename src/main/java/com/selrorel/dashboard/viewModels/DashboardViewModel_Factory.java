/*
 * Builds DashboardViewModel for Dagger from ten dependencies, ranging from section locking,
 * profile and inbox data to storage, logging, tracking, the app event bus and navigation. create
 * only captures the ten providers, and nothing is resolved until get, which asks every provider
 * for its value and forwards the results to newInstance. newInstance calls the view model's
 * constructor with the same ten arguments in the same order. The factory keeps no built instance,
 * so each get yields a new view model.
 */
package com.selrorel.dashboard.viewModels;

import com.selrorel.common.core.event.ApplicationEventBus;
import com.selrorel.common.datalocal.dataStore.AppDataStore;
import com.selrorel.common.datalocal.dataStore.UserDataStore;
import com.selrorel.common.logging.Logger;
import com.selrorel.common.navigation.Navigator;
import com.selrorel.common.tracking.TrackingManager;
import com.selrorel.core.sectionLock.SectionLockManager;
import com.selrorel.feature.inbox.domain.repository.InboxRepository;
import com.selrorel.feature.inbox.domain.usecase.GetInboxUnreadCountUseCase;
import com.selrorel.feature.profile.domain.repository.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  /**
   * One provider field per constructor parameter follows, in the order that get and newInstance
   * use; since every one of the ten types differs, a reordering mistake shows up as a type error
   * rather than as a swapped argument.
   */
  private final Provider<SectionLockManager> sectionLockManagerProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<InboxRepository> inboxRepositoryProvider;

  private final Provider<GetInboxUnreadCountUseCase> getInboxUnreadCountUseCaseProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<AppDataStore> appDataStoreProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<ApplicationEventBus> applicationEventBusProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Private, so instances come only through create, which passes all ten providers straight
   * through.
   */
  private DashboardViewModel_Factory(Provider<SectionLockManager> sectionLockManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<GetInboxUnreadCountUseCase> getInboxUnreadCountUseCaseProvider,
      Provider<UserDataStore> userDataStoreProvider, Provider<AppDataStore> appDataStoreProvider,
      Provider<Logger> loggerProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<ApplicationEventBus> applicationEventBusProvider,
      Provider<Navigator> navigatorProvider) {
    this.sectionLockManagerProvider = sectionLockManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.inboxRepositoryProvider = inboxRepositoryProvider;
    this.getInboxUnreadCountUseCaseProvider = getInboxUnreadCountUseCaseProvider;
    this.userDataStoreProvider = userDataStoreProvider;
    this.appDataStoreProvider = appDataStoreProvider;
    this.loggerProvider = loggerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.applicationEventBusProvider = applicationEventBusProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Providers are called left to right in constructor order; if any of them throws, no view
    // model is built and the exception propagates out of get.
    return newInstance(sectionLockManagerProvider.get(), profileRepositoryProvider.get(), inboxRepositoryProvider.get(), getInboxUnreadCountUseCaseProvider.get(), userDataStoreProvider.get(), appDataStoreProvider.get(), loggerProvider.get(), trackingManagerProvider.get(), applicationEventBusProvider.get(), navigatorProvider.get());
  }

  /**
   * Takes the providers unresolved, so building this factory triggers no construction of any
   * dependency.
   */
  public static DashboardViewModel_Factory create(
      Provider<SectionLockManager> sectionLockManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<GetInboxUnreadCountUseCase> getInboxUnreadCountUseCaseProvider,
      Provider<UserDataStore> userDataStoreProvider, Provider<AppDataStore> appDataStoreProvider,
      Provider<Logger> loggerProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<ApplicationEventBus> applicationEventBusProvider,
      Provider<Navigator> navigatorProvider) {
    return new DashboardViewModel_Factory(sectionLockManagerProvider, profileRepositoryProvider, inboxRepositoryProvider, getInboxUnreadCountUseCaseProvider, userDataStoreProvider, appDataStoreProvider, loggerProvider, trackingManagerProvider, applicationEventBusProvider, navigatorProvider);
  }

  /**
   * Builds the view model from ten already resolved dependencies and bypasses providers entirely;
   * the arguments reach the constructor unchanged.
   */
  public static DashboardViewModel newInstance(SectionLockManager sectionLockManager,
      ProfileRepository profileRepository, InboxRepository inboxRepository,
      GetInboxUnreadCountUseCase getInboxUnreadCountUseCase, UserDataStore userDataStore,
      AppDataStore appDataStore, Logger logger, TrackingManager trackingManager,
      ApplicationEventBus applicationEventBus, Navigator navigator) {
    return new DashboardViewModel(sectionLockManager, profileRepository, inboxRepository, getInboxUnreadCountUseCase, userDataStore, appDataStore, logger, trackingManager, applicationEventBus, navigator);
  }
}
