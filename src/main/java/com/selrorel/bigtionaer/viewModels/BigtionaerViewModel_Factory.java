/*
 * Builds BigtionaerViewModel instances for injection from eight providers: three bonus use cases,
 * the profile and bonus repositories, a logger, a tracking manager and a navigator. create()
 * stores the providers in a new factory. Each get() then asks every provider for a value and
 * passes all eight, in a fixed order, to newInstance, which calls the constructor. Callers that
 * already hold the dependencies can call newInstance directly and skip the providers.
 */
package com.selrorel.bigtionaer.viewModels;

import com.selrorel.bigtionaer.domain.GetBonusCatalogUseCase;
import com.selrorel.bigtionaer.domain.GetBonusPaymentRequirementsUseCase;
import com.selrorel.bigtionaer.domain.GetCurrentBonusYearUseCase;
import com.selrorel.common.logging.Logger;
import com.selrorel.common.navigation.Navigator;
import com.selrorel.common.networking.remote.bonus.BonusRepository;
import com.selrorel.common.tracking.TrackingManager;
import com.selrorel.feature.profile.domain.repository.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BigtionaerViewModel_Factory implements Factory<BigtionaerViewModel> {
  /**
   * Providers are kept rather than their values, so each get() asks them again; whether that
   * yields a new object depends on each provider's own scoping.
   */
  private final Provider<GetBonusPaymentRequirementsUseCase> getBonusPaymentRequirementsUseCaseProvider;

  private final Provider<GetBonusCatalogUseCase> getBonusCatalogUseCaseProvider;

  private final Provider<GetCurrentBonusYearUseCase> getCurrentBonusYearUseCaseProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<BonusRepository> bonusRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Private, so instances come only from create(); the argument order here must match the order
   * create() passes.
   */
  private BigtionaerViewModel_Factory(
      Provider<GetBonusPaymentRequirementsUseCase> getBonusPaymentRequirementsUseCaseProvider,
      Provider<GetBonusCatalogUseCase> getBonusCatalogUseCaseProvider,
      Provider<GetCurrentBonusYearUseCase> getCurrentBonusYearUseCaseProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<BonusRepository> bonusRepositoryProvider, Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider, Provider<Navigator> navigatorProvider) {
    this.getBonusPaymentRequirementsUseCaseProvider = getBonusPaymentRequirementsUseCaseProvider;
    this.getBonusCatalogUseCaseProvider = getBonusCatalogUseCaseProvider;
    this.getCurrentBonusYearUseCaseProvider = getCurrentBonusYearUseCaseProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.bonusRepositoryProvider = bonusRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public BigtionaerViewModel get() {
    // Providers are resolved left to right in the constructor's parameter order; if one throws, no
    // view model is built. Every call returns a new view model, so a caller that needs one shared
    // instance must keep it.
    return newInstance(getBonusPaymentRequirementsUseCaseProvider.get(), getBonusCatalogUseCaseProvider.get(), getCurrentBonusYearUseCaseProvider.get(), profileRepositoryProvider.get(), bonusRepositoryProvider.get(), loggerProvider.get(), trackingManagerProvider.get(), navigatorProvider.get());
  }

  /**
   * Stores the given providers as they are; a null one shows up only when get() calls it.
   */
  public static BigtionaerViewModel_Factory create(
      Provider<GetBonusPaymentRequirementsUseCase> getBonusPaymentRequirementsUseCaseProvider,
      Provider<GetBonusCatalogUseCase> getBonusCatalogUseCaseProvider,
      Provider<GetCurrentBonusYearUseCase> getCurrentBonusYearUseCaseProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<BonusRepository> bonusRepositoryProvider, Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider, Provider<Navigator> navigatorProvider) {
    return new BigtionaerViewModel_Factory(getBonusPaymentRequirementsUseCaseProvider, getBonusCatalogUseCaseProvider, getCurrentBonusYearUseCaseProvider, profileRepositoryProvider, bonusRepositoryProvider, loggerProvider, trackingManagerProvider, navigatorProvider);
  }

  /**
   * The parameter list must stay in step with the BigtionaerViewModel constructor, since get() and
   * outside callers both go through here.
   */
  public static BigtionaerViewModel newInstance(
      GetBonusPaymentRequirementsUseCase getBonusPaymentRequirementsUseCase,
      GetBonusCatalogUseCase getBonusCatalogUseCase,
      GetCurrentBonusYearUseCase getCurrentBonusYearUseCase,
      ProfileRepository profileRepository, BonusRepository bonusRepository, Logger logger,
      TrackingManager trackingManager, Navigator navigator) {
    return new BigtionaerViewModel(getBonusPaymentRequirementsUseCase, getBonusCatalogUseCase, getCurrentBonusYearUseCase, profileRepository, bonusRepository, logger, trackingManager, navigator);
  }
}
