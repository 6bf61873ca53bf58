/*
 * Builds a PdfViewerServiceImpl from a Logger: create() wraps the Provider, and each get() pulls a
 * logger and passes it to newInstance, which constructs a fresh service.
 */
package com.selrorel.common.core.pdfviewer;

import com.selrorel.common.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PdfViewerServiceImpl_Factory implements Factory<PdfViewerServiceImpl> {
  private final Provider<Logger> loggerProvider;

  private PdfViewerServiceImpl_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PdfViewerServiceImpl get() {
    return newInstance(loggerProvider.get());
  }

  public static PdfViewerServiceImpl_Factory create(Provider<Logger> loggerProvider) {
    return new PdfViewerServiceImpl_Factory(loggerProvider);
  }

  /**
   * Can be called directly when a Logger is already at hand, skipping the provider.
   */
  public static PdfViewerServiceImpl newInstance(Logger logger) {
    return new PdfViewerServiceImpl(logger);
  }
}
