/*
 * Supplies an OkHttpClient for the CMS side, built by CmsApiModule.INSTANCE from a
 * ZitadelAuthInterceptor. The interceptor comes from the stored provider at each get(). The static
 * provideOkHttp takes it directly and throws if the module returns null.
 */
package com.selrorel.common.networking.di;

import com.selrorel.common.networking.auth.ZitadelAuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class CmsApiModule_ProvideOkHttpFactory implements Factory<OkHttpClient> {
  /**
   * The sole input to the client, fetched on each get() and not cached here.
   */
  private final Provider<ZitadelAuthInterceptor> zitadelAuthInterceptorProvider;

  private CmsApiModule_ProvideOkHttpFactory(
      Provider<ZitadelAuthInterceptor> zitadelAuthInterceptorProvider) {
    this.zitadelAuthInterceptorProvider = zitadelAuthInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttp(zitadelAuthInterceptorProvider.get());
  }

  public static CmsApiModule_ProvideOkHttpFactory create(
      Provider<ZitadelAuthInterceptor> zitadelAuthInterceptorProvider) {
    return new CmsApiModule_ProvideOkHttpFactory(zitadelAuthInterceptorProvider);
  }

  public static OkHttpClient provideOkHttp(ZitadelAuthInterceptor zitadelAuthInterceptor) {
    // checkNotNullFromProvides raises a NullPointerException rather than returning a null client.
    return Preconditions.checkNotNullFromProvides(CmsApiModule.INSTANCE.provideOkHttp(zitadelAuthInterceptor));
  }
}
