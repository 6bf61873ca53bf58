/*
 * Builds BigtionaerMeasuresViewModel for Dagger from nine providers covering use cases,
 * repositories, services and app-wide helpers. create stores the providers, and get resolves each
 * one and hands the values to newInstance. newInstance calls the constructor with the same nine
 * arguments in the same order. The factory holds no other state.
 */
package com.selrorel.bigtionaer.viewModels;

import com.selrorel.bigtionaer.domain.GetCatalogMeasuresUseCase;
import com.selrorel.bigtionaer.domain.GetVerificationSheetUseCase;
import com.selrorel.common.core.pdfviewer.PdfViewerService;
import com.selrorel.common.datalocal.dataStore.AppDataStore;
import com.selrorel.common.logging.Logger;
import com.selrorel.common.navigation.Navigator;
import com.selrorel.common.networking.remote.bonus.BonusRepository;
import com.selrorel.common.tracking.TrackingManager;
import com.selrorel.feature.profile.domain.repository.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BigtionaerMeasuresViewModel_Factory implements Factory<BigtionaerMeasuresViewModel> {
  // Each of the nine provider fields is assigned once in the constructor and read only by get;
  // their order mirrors the constructor parameters.
  private final Provider<GetCatalogMeasuresUseCase> getCatalogMeasuresUseCaseProvider;

  private final Provider<GetVerificationSheetUseCase> getVerificationSheetUseCaseProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<BonusRepository> bonusRepositoryProvider;

  private final Provider<PdfViewerService> pdfViewerServiceProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AppDataStore> appDataStoreProvider;

  private final Provider<Navigator> navigatorProvider;

  // The constructor is private, so instances come only from create; it neither calls nor checks
  // the providers, so a null provider shows up only as an exception when get runs.
  private BigtionaerMeasuresViewModel_Factory(
      Provider<GetCatalogMeasuresUseCase> getCatalogMeasuresUseCaseProvider,
      Provider<GetVerificationSheetUseCase> getVerificationSheetUseCaseProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<BonusRepository> bonusRepositoryProvider,
      Provider<PdfViewerService> pdfViewerServiceProvider, Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AppDataStore> appDataStoreProvider, Provider<Navigator> navigatorProvider) {
    this.getCatalogMeasuresUseCaseProvider = getCatalogMeasuresUseCaseProvider;
    this.getVerificationSheetUseCaseProvider = getVerificationSheetUseCaseProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.bonusRepositoryProvider = bonusRepositoryProvider;
    this.pdfViewerServiceProvider = pdfViewerServiceProvider;
    this.loggerProvider = loggerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.appDataStoreProvider = appDataStoreProvider;
    this.navigatorProvider = navigatorProvider;
  }

  // Each call resolves all nine providers once, left to right, and returns a new view model. If
  // one provider throws, the later providers are not called and no view model is built. Whether
  // the repositories passed here are the same objects the use cases hold depends on how their
  // providers are scoped.
  @Override
  public BigtionaerMeasuresViewModel get() {
    return newInstance(getCatalogMeasuresUseCaseProvider.get(), getVerificationSheetUseCaseProvider.get(), profileRepositoryProvider.get(), bonusRepositoryProvider.get(), pdfViewerServiceProvider.get(), loggerProvider.get(), trackingManagerProvider.get(), appDataStoreProvider.get(), navigatorProvider.get());
  }

  // This is the entry point for obtaining the factory; no provider is invoked here.
  public static BigtionaerMeasuresViewModel_Factory create(
      Provider<GetCatalogMeasuresUseCase> getCatalogMeasuresUseCaseProvider,
      Provider<GetVerificationSheetUseCase> getVerificationSheetUseCaseProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<BonusRepository> bonusRepositoryProvider,
      Provider<PdfViewerService> pdfViewerServiceProvider, Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AppDataStore> appDataStoreProvider, Provider<Navigator> navigatorProvider) {
    return new BigtionaerMeasuresViewModel_Factory(getCatalogMeasuresUseCaseProvider, getVerificationSheetUseCaseProvider, profileRepositoryProvider, bonusRepositoryProvider, pdfViewerServiceProvider, loggerProvider, trackingManagerProvider, appDataStoreProvider, navigatorProvider);
  }

  // Builds the view model from values that are already resolved, so callers can skip the
  // providers; the argument order must match the constructor's.
  public static BigtionaerMeasuresViewModel newInstance(
      GetCatalogMeasuresUseCase getCatalogMeasuresUseCase,
      GetVerificationSheetUseCase getVerificationSheetUseCase,
      ProfileRepository profileRepository, BonusRepository bonusRepository,
      PdfViewerService pdfViewerService, Logger logger, TrackingManager trackingManager,
      AppDataStore appDataStore, Navigator navigator) {
    return new BigtionaerMeasuresViewModel(getCatalogMeasuresUseCase, getVerificationSheetUseCase, profileRepository, bonusRepository, pdfViewerService, logger, trackingManager, appDataStore, navigator);
  }
}
