/*
 * Builds BigtionaerOnboardingViewModel for Dagger from six providers: the current-bonus-year and
 * bonus-catalog use cases plus logger, tracking, data-store and navigation helpers. create wraps
 * the providers. get resolves each one and passes the values to newInstance, which calls the
 * constructor in the same argument order. Only the providers are stored.
 */
package com.selrorel.bigtionaer.viewModels;

import com.selrorel.bigtionaer.domain.GetBonusCatalogUseCase;
import com.selrorel.bigtionaer.domain.GetCurrentBonusYearUseCase;
import com.selrorel.common.datalocal.dataStore.AppDataStore;
import com.selrorel.common.logging.Logger;
import com.selrorel.common.navigation.Navigator;
import com.selrorel.common.tracking.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BigtionaerOnboardingViewModel_Factory implements Factory<BigtionaerOnboardingViewModel> {
  // Each of the six provider fields is set once in the constructor and read only in get, so a
  // provider is consulted only when a view model is requested.
  private final Provider<GetCurrentBonusYearUseCase> getCurrentBonusYearUseCaseProvider;

  private final Provider<GetBonusCatalogUseCase> getBonusCatalogUseCaseProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AppDataStore> appDataStoreProvider;

  private final Provider<Navigator> navigatorProvider;

  private BigtionaerOnboardingViewModel_Factory(
      Provider<GetCurrentBonusYearUseCase> getCurrentBonusYearUseCaseProvider,
      Provider<GetBonusCatalogUseCase> getBonusCatalogUseCaseProvider,
      Provider<Logger> loggerProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<AppDataStore> appDataStoreProvider, Provider<Navigator> navigatorProvider) {
    this.getCurrentBonusYearUseCaseProvider = getCurrentBonusYearUseCaseProvider;
    this.getBonusCatalogUseCaseProvider = getBonusCatalogUseCaseProvider;
    this.loggerProvider = loggerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.appDataStoreProvider = appDataStoreProvider;
    this.navigatorProvider = navigatorProvider;
  }

  // Each call resolves the six providers once, in parameter order, and returns a new view model;
  // an exception from any provider stops construction, and the later providers are not called.
  @Override
  public BigtionaerOnboardingViewModel get() {
    return newInstance(getCurrentBonusYearUseCaseProvider.get(), getBonusCatalogUseCaseProvider.get(), loggerProvider.get(), trackingManagerProvider.get(), appDataStoreProvider.get(), navigatorProvider.get());
  }

  public static BigtionaerOnboardingViewModel_Factory create(
      Provider<GetCurrentBonusYearUseCase> getCurrentBonusYearUseCaseProvider,
      Provider<GetBonusCatalogUseCase> getBonusCatalogUseCaseProvider,
      Provider<Logger> loggerProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<AppDataStore> appDataStoreProvider, Provider<Navigator> navigatorProvider) {
    return new BigtionaerOnboardingViewModel_Factory(getCurrentBonusYearUseCaseProvider, getBonusCatalogUseCaseProvider, loggerProvider, trackingManagerProvider, appDataStoreProvider, navigatorProvider);
  }

  // Constructs the view model directly from resolved values, bypassing the providers; the
  // parameter order must stay aligned with the view model's constructor.
  public static BigtionaerOnboardingViewModel newInstance(
      GetCurrentBonusYearUseCase getCurrentBonusYearUseCase,
      GetBonusCatalogUseCase getBonusCatalogUseCase, Logger logger,
      TrackingManager trackingManager, AppDataStore appDataStore, Navigator navigator) {
    return new BigtionaerOnboardingViewModel(getCurrentBonusYearUseCase, getBonusCatalogUseCase, logger, trackingManager, appDataStore, navigator);
  }
}
