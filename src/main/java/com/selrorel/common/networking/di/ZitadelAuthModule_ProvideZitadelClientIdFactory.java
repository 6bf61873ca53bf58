/*
 * Exposes the client id string from ZitadelAuthModule as a Dagger Factory that has no
 * dependencies.
 */
package com.selrorel.common.networking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZitadelAuthModule_ProvideZitadelClientIdFactory implements Factory<String> {
  @Override
  public String get() {
    return provideZitadelClientId();
  }

  public static ZitadelAuthModule_ProvideZitadelClientIdFactory create() {
    // Because the factory has no state, one shared instance serves every caller, and the JVM
    // builds it once on first use of the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static String provideZitadelClientId() {
    return Preconditions.checkNotNullFromProvides(ZitadelAuthModule.INSTANCE.provideZitadelClientId());
  }

  private static final class InstanceHolder {
    static final ZitadelAuthModule_ProvideZitadelClientIdFactory INSTANCE = new ZitadelAuthModule_ProvideZitadelClientIdFactory();
  }
}
