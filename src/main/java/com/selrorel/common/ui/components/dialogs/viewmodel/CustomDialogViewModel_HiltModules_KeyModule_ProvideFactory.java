/*
 * Supplies the key-set entry for CustomDialogViewModel as a boolean factory. get and provide both
 * forward to KeyModule.provide, which returns true.
 */
package com.selrorel.common.ui.components.dialogs.viewmodel;

import dagger.internal.Factory;

public final class CustomDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance, created when InstanceHolder is first initialized.
   */
  public static CustomDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CustomDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
