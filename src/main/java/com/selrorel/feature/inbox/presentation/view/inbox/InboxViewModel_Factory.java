/*
 * Builds InboxViewModel instances for Dagger by holding one Provider per constructor dependency
 * and resolving them only when an instance is requested. create wraps the seven providers in a
 * factory. get pulls a value from each provider in constructor order and hands them to
 * newInstance, which calls the InboxViewModel constructor directly. The factory stores no view
 * model, so each get call constructs a new InboxViewModel.
 */
package com.selrorel.feature.inbox.presentation.view.inbox;

import com.selrorel.common.core.pdfviewer.PdfViewerService;
import com.selrorel.common.core.util.wrapper.LocalDateTimeWrapper;
import com.selrorel.common.logging.Logger;
import com.selrorel.common.tracking.TrackingManager;
import com.selrorel.feature.inbox.domain.usecase.CheckInboxStateUseCase;
import com.selrorel.feature.inbox.domain.usecase.GetInboxMessagesUseCase;
import com.selrorel.feature.inbox.domain.usecase.GetInsurantDocumentUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InboxViewModel_Factory implements Factory<InboxViewModel> {
  /**
   * Each field holds a Provider rather than a value, so dependencies are resolved on each get call
   * and not when the factory is built.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<CheckInboxStateUseCase> checkInboxStateUseCaseProvider;

  private final Provider<GetInsurantDocumentUseCase> getInsurantDocumentUseCaseProvider;

  private final Provider<GetInboxMessagesUseCase> getInboxMessagesUseCaseProvider;

  private final Provider<PdfViewerService> pdfViewerServiceProvider;

  private final Provider<LocalDateTimeWrapper> localDateTimeWrapperProvider;

  /**
   * Private, so instances come only from create; the seven final fields are never reassigned
   * afterwards.
   */
  private InboxViewModel_Factory(Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<CheckInboxStateUseCase> checkInboxStateUseCaseProvider,
      Provider<GetInsurantDocumentUseCase> getInsurantDocumentUseCaseProvider,
      Provider<GetInboxMessagesUseCase> getInboxMessagesUseCaseProvider,
      Provider<PdfViewerService> pdfViewerServiceProvider,
      Provider<LocalDateTimeWrapper> localDateTimeWrapperProvider) {
    this.loggerProvider = loggerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.checkInboxStateUseCaseProvider = checkInboxStateUseCaseProvider;
    this.getInsurantDocumentUseCaseProvider = getInsurantDocumentUseCaseProvider;
    this.getInboxMessagesUseCaseProvider = getInboxMessagesUseCaseProvider;
    this.pdfViewerServiceProvider = pdfViewerServiceProvider;
    this.localDateTimeWrapperProvider = localDateTimeWrapperProvider;
  }

  @Override
  public InboxViewModel get() {
    // Arguments are read from the providers in the constructor's parameter order, one get per
    // provider per call, so each call yields a separate InboxViewModel.
    return newInstance(loggerProvider.get(), trackingManagerProvider.get(), checkInboxStateUseCaseProvider.get(), getInsurantDocumentUseCaseProvider.get(), getInboxMessagesUseCaseProvider.get(), pdfViewerServiceProvider.get(), localDateTimeWrapperProvider.get());
  }

  /**
   * Providers are not null-checked here; a null one fails only when get later calls it.
   */
  public static InboxViewModel_Factory create(Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<CheckInboxStateUseCase> checkInboxStateUseCaseProvider,
      Provider<GetInsurantDocumentUseCase> getInsurantDocumentUseCaseProvider,
      Provider<GetInboxMessagesUseCase> getInboxMessagesUseCaseProvider,
      Provider<PdfViewerService> pdfViewerServiceProvider,
      Provider<LocalDateTimeWrapper> localDateTimeWrapperProvider) {
    return new InboxViewModel_Factory(loggerProvider, trackingManagerProvider, checkInboxStateUseCaseProvider, getInsurantDocumentUseCaseProvider, getInboxMessagesUseCaseProvider, pdfViewerServiceProvider, localDateTimeWrapperProvider);
  }

  /**
   * Static entry point that takes resolved values, so code already holding the dependencies can
   * build the view model without providers; get also goes through it.
   */
  public static InboxViewModel newInstance(Logger logger, TrackingManager trackingManager,
      CheckInboxStateUseCase checkInboxStateUseCase,
      GetInsurantDocumentUseCase getInsurantDocumentUseCase,
      GetInboxMessagesUseCase getInboxMessagesUseCase, PdfViewerService pdfViewerService,
      LocalDateTimeWrapper localDateTimeWrapper) {
    return new InboxViewModel(logger, trackingManager, checkInboxStateUseCase, getInsurantDocumentUseCase, getInboxMessagesUseCase, pdfViewerService, localDateTimeWrapper);
  }
}
