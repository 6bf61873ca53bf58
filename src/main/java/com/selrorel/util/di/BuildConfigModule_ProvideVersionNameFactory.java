/*
 * Exposes BuildConfigModule's version name as a String binding; get delegates to the static
 * provideVersionName on the stored module.
 */
package com.selrorel.util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuildConfigModule_ProvideVersionNameFactory implements Factory<String> {
  private final BuildConfigModule module;

  private BuildConfigModule_ProvideVersionNameFactory(BuildConfigModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideVersionName(module);
  }

  public static BuildConfigModule_ProvideVersionNameFactory create(BuildConfigModule module) {
    return new BuildConfigModule_ProvideVersionNameFactory(module);
  }

  public static String provideVersionName(BuildConfigModule instance) {
    // A null name from the module fails here with a NullPointerException instead of entering the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.provideVersionName());
  }
}
