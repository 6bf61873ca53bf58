/*
 * Builds InquiriesViewModel for Dagger from providers of GetInquiriesUseCase, Logger,
 * TrackingManager and Navigator, captured unresolved by create. get resolves all four and passes
 * them to newInstance, which calls the constructor in the same order, so each call produces a new
 * view model.
 */
package com.selrorel.dashboard.viewModels;

import com.selrorel.common.logging.Logger;
import com.selrorel.common.navigation.Navigator;
import com.selrorel.common.tracking.TrackingManager;
import com.selrorel.dashboard.useCases.GetInquiriesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InquiriesViewModel_Factory implements Factory<InquiriesViewModel> {
  private final Provider<GetInquiriesUseCase> getInquiriesUseCaseProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Private; instances come only from create.
   */
  private InquiriesViewModel_Factory(Provider<GetInquiriesUseCase> getInquiriesUseCaseProvider,
      Provider<Logger> loggerProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<Navigator> navigatorProvider) {
    this.getInquiriesUseCaseProvider = getInquiriesUseCaseProvider;
    this.loggerProvider = loggerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public InquiriesViewModel get() {
    // The four providers are queried left to right, and an exception from any of them aborts get
    // before the view model is constructed.
    return newInstance(getInquiriesUseCaseProvider.get(), loggerProvider.get(), trackingManagerProvider.get(), navigatorProvider.get());
  }

  public static InquiriesViewModel_Factory create(
      Provider<GetInquiriesUseCase> getInquiriesUseCaseProvider, Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider, Provider<Navigator> navigatorProvider) {
    return new InquiriesViewModel_Factory(getInquiriesUseCaseProvider, loggerProvider, trackingManagerProvider, navigatorProvider);
  }

  /**
   * Builds the view model directly from four resolved dependencies and skips providers; the
   * arguments reach the constructor unchanged.
   */
  public static InquiriesViewModel newInstance(GetInquiriesUseCase getInquiriesUseCase,
      Logger logger, TrackingManager trackingManager, Navigator navigator) {
    return new InquiriesViewModel(getInquiriesUseCase, logger, trackingManager, navigator);
  }
}
