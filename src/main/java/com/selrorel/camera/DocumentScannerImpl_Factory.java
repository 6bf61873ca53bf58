/*
 * Builds a DocumentScannerImpl from a Logger supplied through a Provider: create() stores the
 * provider, and each get() pulls a logger from it and hands it to newInstance.
 */
package com.selrorel.camera;

import com.selrorel.common.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DocumentScannerImpl_Factory implements Factory<DocumentScannerImpl> {
  private final Provider<Logger> loggerProvider;

  private DocumentScannerImpl_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DocumentScannerImpl get() {
    // The logger is requested on every call rather than held by the factory.
    return newInstance(loggerProvider.get());
  }

  public static DocumentScannerImpl_Factory create(Provider<Logger> loggerProvider) {
    return new DocumentScannerImpl_Factory(loggerProvider);
  }

  public static DocumentScannerImpl newInstance(Logger logger) {
    return new DocumentScannerImpl(logger);
  }
}
