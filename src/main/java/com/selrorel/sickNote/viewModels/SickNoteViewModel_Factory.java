/*
 * Builds SickNoteViewModel instances from four providers. create stores the providers, and get
 * resolves each once and passes the values to newInstance, which invokes the view model
 * constructor, so every get returns a new view model.
 */
package com.selrorel.sickNote.viewModels;

import com.selrorel.common.logging.Logger;
import com.selrorel.common.navigation.Navigator;
import com.selrorel.common.networking.repository.sickNote.SickNotesRepository;
import com.selrorel.common.tracking.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SickNoteViewModel_Factory implements Factory<SickNoteViewModel> {
  private final Provider<SickNotesRepository> sickNotesRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Private so construction goes through create; the providers are stored as given and read only
   * in get.
   */
  private SickNoteViewModel_Factory(Provider<SickNotesRepository> sickNotesRepositoryProvider,
      Provider<Logger> loggerProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<Navigator> navigatorProvider) {
    this.sickNotesRepositoryProvider = sickNotesRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Providers are queried in constructor order on every call, repository first and navigator last.
   */
  @Override
  public SickNoteViewModel get() {
    return newInstance(sickNotesRepositoryProvider.get(), loggerProvider.get(), trackingManagerProvider.get(), navigatorProvider.get());
  }

  public static SickNoteViewModel_Factory create(
      Provider<SickNotesRepository> sickNotesRepositoryProvider, Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider, Provider<Navigator> navigatorProvider) {
    return new SickNoteViewModel_Factory(sickNotesRepositoryProvider, loggerProvider, trackingManagerProvider, navigatorProvider);
  }

  /**
   * Direct construction path for callers holding resolved dependencies; get delegates here as
   * well.
   */
  public static SickNoteViewModel newInstance(SickNotesRepository sickNotesRepository,
      Logger logger, TrackingManager trackingManager, Navigator navigator) {
    return new SickNoteViewModel(sickNotesRepository, logger, trackingManager, navigator);
  }
}
