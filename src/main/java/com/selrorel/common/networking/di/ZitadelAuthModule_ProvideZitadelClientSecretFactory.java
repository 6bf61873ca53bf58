/*
 * Exposes the client secret string from ZitadelAuthModule as a Dagger Factory with no
 * dependencies, handing every caller one shared instance from a lazily initialized holder.
 */
package com.selrorel.common.networking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZitadelAuthModule_ProvideZitadelClientSecretFactory implements Factory<String> {
  @Override
  public String get() {
    return provideZitadelClientSecret();
  }

  public static ZitadelAuthModule_ProvideZitadelClientSecretFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideZitadelClientSecret() {
    // The value is read from the module on each call rather than kept here, and a null return
    // raises a NullPointerException instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(ZitadelAuthModule.INSTANCE.provideZitadelClientSecret());
  }

  private static final class InstanceHolder {
    static final ZitadelAuthModule_ProvideZitadelClientSecretFactory INSTANCE = new ZitadelAuthModule_ProvideZitadelClientSecretFactory();
  }
}
