/*
 * Supplies the OkHttpClient for the OGS side, built by OgsApiModule.INSTANCE from three
 * interceptors: a ZitadelAuthInterceptor, an AuthInterceptor and a DemoModeInterceptor. create
 * stores one provider for each. get() resolves all three and passes them to the static
 * provideOkHttp, which throws if the module returns null. How the interceptors are ordered inside
 * the client is up to the module.
 */
package com.selrorel.common.networking.di;

import com.selrorel.common.networking.DemoModeInterceptor;
import com.selrorel.common.networking.auth.AuthInterceptor;
import com.selrorel.common.networking.auth.ZitadelAuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class OgsApiModule_ProvideOkHttpFactory implements Factory<OkHttpClient> {
  private final Provider<ZitadelAuthInterceptor> zitadelAuthInterceptorProvider;

  /**
   * OgsApiModule_ProvideAuthInterceptorFactory in this package produces this type, but which
   * instance arrives here depends on the provider given to create.
   */
  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<DemoModeInterceptor> demoModeInterceptorProvider;

  private OgsApiModule_ProvideOkHttpFactory(
      Provider<ZitadelAuthInterceptor> zitadelAuthInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<DemoModeInterceptor> demoModeInterceptorProvider) {
    this.zitadelAuthInterceptorProvider = zitadelAuthInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.demoModeInterceptorProvider = demoModeInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are queried left to right, Zitadel first and demo mode last, before the module
    // is called.
    return provideOkHttp(zitadelAuthInterceptorProvider.get(), authInterceptorProvider.get(), demoModeInterceptorProvider.get());
  }

  public static OgsApiModule_ProvideOkHttpFactory create(
      Provider<ZitadelAuthInterceptor> zitadelAuthInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<DemoModeInterceptor> demoModeInterceptorProvider) {
    return new OgsApiModule_ProvideOkHttpFactory(zitadelAuthInterceptorProvider, authInterceptorProvider, demoModeInterceptorProvider);
  }

  public static OkHttpClient provideOkHttp(ZitadelAuthInterceptor zitadelAuthInterceptor,
      AuthInterceptor authInterceptor, DemoModeInterceptor demoModeInterceptor) {
    return Preconditions.checkNotNullFromProvides(OgsApiModule.INSTANCE.provideOkHttp(zitadelAuthInterceptor, authInterceptor, demoModeInterceptor));
  }
}
