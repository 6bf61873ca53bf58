/*
 * Builds a ResourcesProviderImpl around an Android Context obtained from a Provider; create()
 * stores the provider, and each get() fetches a context and constructs a new instance through
 * newInstance.
 */
package com.selrorel.common.core.util;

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
    // The Context is looked up on each call rather than captured when the factory is created.
    return newInstance(contextProvider.get());
  }

  public static ResourcesProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new ResourcesProviderImpl_Factory(contextProvider);
  }

  public static ResourcesProviderImpl newInstance(Context context) {
    return new ResourcesProviderImpl(context);
  }
}
