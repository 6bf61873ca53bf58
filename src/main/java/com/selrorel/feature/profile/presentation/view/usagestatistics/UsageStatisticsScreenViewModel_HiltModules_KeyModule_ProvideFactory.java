/*
 * Supplies the key-set marker for the view model as a Factory by delegating to
 * KeyModule.provide(), so get() always returns true.
 */
package com.selrorel.feature.profile.presentation.view.usagestatistics;

import dagger.internal.Factory;

public final class UsageStatisticsScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UsageStatisticsScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UsageStatisticsScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the one shared factory until create() first reads INSTANCE;
   * the JVM then initializes it once.
   */
  private static final class InstanceHolder {
    static final UsageStatisticsScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UsageStatisticsScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
