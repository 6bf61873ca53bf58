/*
 * Builds ResourcesProviderImpl from a Context provider. create stores the provider, and each get
 * fetches a Context and passes it to newInstance, so every get call constructs a new
 * ResourcesProviderImpl.
 */
package com.selrorel.util;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ResourcesProviderImpl_Factory implements Factory<ResourcesProviderImpl> {
  private final Provider<Context> contextProvider;

  private ResourcesProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourcesProviderImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ResourcesProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new ResourcesProviderImpl_Factory(contextProvider);
  }

  /**
   * Direct entry point for callers that already hold a Context.
   */
  public static ResourcesProviderImpl newInstance(Context context) {
    return new ResourcesProviderImpl(context);
  }
}
