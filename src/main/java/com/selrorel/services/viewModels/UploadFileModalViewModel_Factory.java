/*
 * Builds UploadFileModalViewModel objects from three providers: a document scanner, a logger and a
 * tracking manager. create() wraps them in a new factory. Each get() resolves all three in order
 * and hands the values to newInstance(), which calls the view model constructor.
 */
package com.selrorel.services.viewModels;

import com.selrorel.camera.DocumentScanner;
import com.selrorel.common.logging.Logger;
import com.selrorel.common.tracking.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UploadFileModalViewModel_Factory implements Factory<UploadFileModalViewModel> {
  private final Provider<DocumentScanner> documentScannerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private UploadFileModalViewModel_Factory(Provider<DocumentScanner> documentScannerProvider,
      Provider<Logger> loggerProvider, Provider<TrackingManager> trackingManagerProvider) {
    this.documentScannerProvider = documentScannerProvider;
    this.loggerProvider = loggerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public UploadFileModalViewModel get() {
    // The providers are asked again on every call, so each view model receives whatever instance
    // each provider returns at that moment, not a value cached by this factory.
    return newInstance(documentScannerProvider.get(), loggerProvider.get(), trackingManagerProvider.get());
  }

  public static UploadFileModalViewModel_Factory create(
      Provider<DocumentScanner> documentScannerProvider, Provider<Logger> loggerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new UploadFileModalViewModel_Factory(documentScannerProvider, loggerProvider, trackingManagerProvider);
  }

  /**
   * Constructs the view model from resolved values with no provider involved, so a caller holding
   * a scanner, logger and tracking manager can use it directly.
   */
  public static UploadFileModalViewModel newInstance(DocumentScanner documentScanner, Logger logger,
      TrackingManager trackingManager) {
    return new UploadFileModalViewModel(documentScanner, logger, trackingManager);
  }
}
