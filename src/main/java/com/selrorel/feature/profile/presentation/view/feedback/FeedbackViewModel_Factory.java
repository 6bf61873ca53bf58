/*
 * Builds FeedbackViewModel instances for Dagger. create stores five providers, and each get call
 * reads one value from every provider in constructor order and passes them to newInstance, which
 * calls the constructor. The providers are held rather than resolved up front, so whether a
 * dependency is shared between ViewModels depends on how that provider is bound.
 */
package com.selrorel.feature.profile.presentation.view.feedback;

import com.selrorel.common.core.util.BuildWrapper;
import com.selrorel.common.logging.Logger;
import com.selrorel.common.tracking.TrackingManager;
import com.selrorel.feature.profile.domain.usecase.feedback.SendFeedbackUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  private final Provider<BuildWrapper> buildWrapperProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<SendFeedbackUseCase> sendFeedbackUseCaseProvider;

  private final Provider<String> versionNameProvider;

  /**
   * Private, so instances come only through create.
   */
  private FeedbackViewModel_Factory(Provider<BuildWrapper> buildWrapperProvider,
      Provider<Logger> loggerProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<SendFeedbackUseCase> sendFeedbackUseCaseProvider,
      Provider<String> versionNameProvider) {
    this.buildWrapperProvider = buildWrapperProvider;
    this.loggerProvider = loggerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.sendFeedbackUseCaseProvider = sendFeedbackUseCaseProvider;
    this.versionNameProvider = versionNameProvider;
  }

  @Override
  public FeedbackViewModel get() {
    // Each call resolves all five providers again and returns a new FeedbackViewModel; this
    // factory caches nothing. The argument order must match the constructor, and versionName is
    // the only String argument.
    return newInstance(buildWrapperProvider.get(), loggerProvider.get(), trackingManagerProvider.get(), sendFeedbackUseCaseProvider.get(), versionNameProvider.get());
  }

  public static FeedbackViewModel_Factory create(Provider<BuildWrapper> buildWrapperProvider,
      Provider<Logger> loggerProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<SendFeedbackUseCase> sendFeedbackUseCaseProvider,
      Provider<String> versionNameProvider) {
    return new FeedbackViewModel_Factory(buildWrapperProvider, loggerProvider, trackingManagerProvider, sendFeedbackUseCaseProvider, versionNameProvider);
  }

  /**
   * Static, so code that already holds the dependencies can build the ViewModel without providers.
   */
  public static FeedbackViewModel newInstance(BuildWrapper buildWrapper, Logger logger,
      TrackingManager trackingManager, SendFeedbackUseCase sendFeedbackUseCase,
      String versionName) {
    return new FeedbackViewModel(buildWrapper, logger, trackingManager, sendFeedbackUseCase, versionName);
  }
}
