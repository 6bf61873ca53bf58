/*
 * Wraps KeyModule's constant true as a Dagger Factory of Boolean. Both get and the static provide
 * delegate to KeyModule.provide, and create returns one shared instance.
 */
package com.selrorel.feature.inbox.presentation.view.inboxSetting;

import dagger.internal.Factory;

public final class InboxSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InboxSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InboxSettingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when create first touches this holder, and class initialisation runs only
   * once.
   */
  private static final class InstanceHolder {
    static final InboxSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InboxSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
