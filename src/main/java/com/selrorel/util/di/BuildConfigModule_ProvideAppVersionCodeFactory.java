/*
 * Exposes BuildConfigModule's version code as an Integer binding. get delegates to the static
 * provideAppVersionCode on the stored module, and the int it returns is boxed on the way out.
 */
package com.selrorel.util.di;

import dagger.internal.Factory;

public final class BuildConfigModule_ProvideAppVersionCodeFactory implements Factory<Integer> {
  private final BuildConfigModule module;

  private BuildConfigModule_ProvideAppVersionCodeFactory(BuildConfigModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideAppVersionCode(module);
  }

  public static BuildConfigModule_ProvideAppVersionCodeFactory create(BuildConfigModule module) {
    return new BuildConfigModule_ProvideAppVersionCodeFactory(module);
  }

  public static int provideAppVersionCode(BuildConfigModule instance) {
    return instance.provideAppVersionCode();
  }
}
