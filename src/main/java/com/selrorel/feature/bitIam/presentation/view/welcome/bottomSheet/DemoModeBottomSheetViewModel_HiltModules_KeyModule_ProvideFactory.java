/*
 * Exposes KeyModule's true marker as a Dagger factory. create always returns the one instance held
 * in InstanceHolder, and both get and the static provide delegate to KeyModule.provide.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet;

import dagger.internal.Factory;

public final class DemoModeBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DemoModeBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DemoModeBottomSheetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the single factory until create first touches it, and relies
   * on the JVM initializing a class only once.
   */
  private static final class InstanceHolder {
    static final DemoModeBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DemoModeBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
