/*
 * Creates PdfDocumentWrapperImpl with its no-argument constructor. create hands out one shared
 * factory, lazily built by InstanceHolder, while each get still returns a new wrapper.
 */
package com.selrorel.util.wrapper;

import dagger.internal.Factory;

public final class PdfDocumentWrapperImpl_Factory implements Factory<PdfDocumentWrapperImpl> {
  @Override
  public PdfDocumentWrapperImpl get() {
    return newInstance();
  }

  public static PdfDocumentWrapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PdfDocumentWrapperImpl newInstance() {
    return new PdfDocumentWrapperImpl();
  }

  private static final class InstanceHolder {
    static final PdfDocumentWrapperImpl_Factory INSTANCE = new PdfDocumentWrapperImpl_Factory();
  }
}
