/*
 * Exposes the token URL string from ZitadelAuthModule as a Dagger Factory with no dependencies, so
 * create() always returns the same lazily built instance.
 */
package com.selrorel.common.networking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZitadelAuthModule_ProvideZitadelTokenUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideZitadelTokenUrl();
  }

  public static ZitadelAuthModule_ProvideZitadelTokenUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideZitadelTokenUrl() {
    // The URL is read from the module on each call, not stored here, and a null return is rejected
    // with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ZitadelAuthModule.INSTANCE.provideZitadelTokenUrl());
  }

  private static final class InstanceHolder {
    static final ZitadelAuthModule_ProvideZitadelTokenUrlFactory INSTANCE = new ZitadelAuthModule_ProvideZitadelTokenUrlFactory();
  }
}
