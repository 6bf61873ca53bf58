/*
 * Supplies FormsWebViewHolderImpl objects with a stateless factory: get() calls newInstance(),
 * which builds a new object on every call, while create() returns one shared factory instance.
 */
package com.selrorel.services;

import dagger.internal.Factory;

public final class FormsWebViewHolderImpl_Factory implements Factory<FormsWebViewHolderImpl> {
  @Override
  public FormsWebViewHolderImpl get() {
    return newInstance();
  }

  public static FormsWebViewHolderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FormsWebViewHolderImpl newInstance() {
    return new FormsWebViewHolderImpl();
  }

  private static final class InstanceHolder {
    static final FormsWebViewHolderImpl_Factory INSTANCE = new FormsWebViewHolderImpl_Factory();
  }
}
