/*
 * Builds InboxSettingViewModel instances from five Dagger providers covering logging, resources,
 * tracking, inbox state checks and consent changes. create stores the providers, and get resolves
 * all five on each call and passes them to newInstance. newInstance calls the constructor
 * directly, so the factory keeps no view model and each get returns a new one.
 */
package com.selrorel.feature.inbox.presentation.view.inboxSetting;

import com.selrorel.common.core.util.ResourcesProvider;
import com.selrorel.common.logging.Logger;
import com.selrorel.common.tracking.TrackingManager;
import com.selrorel.feature.inbox.domain.usecase.ChangeInboxConsentStateUseCase;
import com.selrorel.feature.inbox.domain.usecase.CheckInboxStateUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InboxSettingViewModel_Factory implements Factory<InboxSettingViewModel> {
  private final Provider<Logger> loggerProvider;

  /**
   * A Provider of ResourcesProvider, so calling get on it yields the ResourcesProvider instance
   * that newInstance expects.
   */
  private final Provider<ResourcesProvider> resourcesProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<CheckInboxStateUseCase> checkInboxStateUseCaseProvider;

  private final Provider<ChangeInboxConsentStateUseCase> changeInboxConsentStateUseCaseProvider;

  private InboxSettingViewModel_Factory(Provider<Logger> loggerProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<CheckInboxStateUseCase> checkInboxStateUseCaseProvider,
      Provider<ChangeInboxConsentStateUseCase> changeInboxConsentStateUseCaseProvider) {
    this.loggerProvider = loggerProvider;
    this.resourcesProvider = resourcesProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.checkInboxStateUseCaseProvider = checkInboxStateUseCaseProvider;
    this.changeInboxConsentStateUseCaseProvider = changeInboxConsentStateUseCaseProvider;
  }

  @Override
  public InboxSettingViewModel get() {
    // Values are fetched in constructor parameter order. The two use case types are distinct, so
    // swapping those two arguments would not compile.
    return newInstance(loggerProvider.get(), resourcesProvider.get(), trackingManagerProvider.get(), checkInboxStateUseCaseProvider.get(), changeInboxConsentStateUseCaseProvider.get());
  }

  /**
   * Accepts providers without null checks; a null one surfaces only when get calls it.
   */
  public static InboxSettingViewModel_Factory create(Provider<Logger> loggerProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<CheckInboxStateUseCase> checkInboxStateUseCaseProvider,
      Provider<ChangeInboxConsentStateUseCase> changeInboxConsentStateUseCaseProvider) {
    return new InboxSettingViewModel_Factory(loggerProvider, resourcesProvider, trackingManagerProvider, checkInboxStateUseCaseProvider, changeInboxConsentStateUseCaseProvider);
  }

  /**
   * Static and free of providers, letting callers that already hold the five dependencies build
   * the view model directly.
   */
  public static InboxSettingViewModel newInstance(Logger logger,
      ResourcesProvider resourcesProvider, TrackingManager trackingManager,
      CheckInboxStateUseCase checkInboxStateUseCase,
      ChangeInboxConsentStateUseCase changeInboxConsentStateUseCase) {
    return new InboxSettingViewModel(logger, resourcesProvider, trackingManager, checkInboxStateUseCase, changeInboxConsentStateUseCase);
  }
}
