/*
 * Builds PaymentSummaryViewModel instances for injection from five providers: the payment option
 * use case, the profile repository, a logger, a tracking manager and a navigator. create()
 * captures the providers. Each get() pulls one value from each provider and forwards them in order
 * to newInstance, which runs the constructor.
 */
package com.selrorel.bigtionaer.viewModels;

import com.selrorel.bigtionaer.domain.ChangePaymentOptionUseCase;
import com.selrorel.common.logging.Logger;
import com.selrorel.common.navigation.Navigator;
import com.selrorel.common.tracking.TrackingManager;
import com.selrorel.feature.profile.domain.repository.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentSummaryViewModel_Factory implements Factory<PaymentSummaryViewModel> {
  private final Provider<ChangePaymentOptionUseCase> changePaymentOptionUseCaseProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Private, so construction goes only through create(), which must pass arguments in this order.
   */
  private PaymentSummaryViewModel_Factory(
      Provider<ChangePaymentOptionUseCase> changePaymentOptionUseCaseProvider,
      Provider<ProfileRepository> profileRepositoryProvider, Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider, Provider<Navigator> navigatorProvider) {
    this.changePaymentOptionUseCaseProvider = changePaymentOptionUseCaseProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public PaymentSummaryViewModel get() {
    // Every call fetches from each provider again and returns a new view model; a provider that
    // throws stops construction.
    return newInstance(changePaymentOptionUseCaseProvider.get(), profileRepositoryProvider.get(), loggerProvider.get(), trackingManagerProvider.get(), navigatorProvider.get());
  }

  public static PaymentSummaryViewModel_Factory create(
      Provider<ChangePaymentOptionUseCase> changePaymentOptionUseCaseProvider,
      Provider<ProfileRepository> profileRepositoryProvider, Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider, Provider<Navigator> navigatorProvider) {
    return new PaymentSummaryViewModel_Factory(changePaymentOptionUseCaseProvider, profileRepositoryProvider, loggerProvider, trackingManagerProvider, navigatorProvider);
  }

  /**
   * Keep these parameters matched to the PaymentSummaryViewModel constructor; get() and direct
   * callers both rely on this mapping.
   */
  public static PaymentSummaryViewModel newInstance(
      ChangePaymentOptionUseCase changePaymentOptionUseCase,
      ProfileRepository profileRepository, Logger logger, TrackingManager trackingManager,
      Navigator navigator) {
    return new PaymentSummaryViewModel(changePaymentOptionUseCase, profileRepository, logger, trackingManager, navigator);
  }
}
