/*
 * Dagger factory for the KeyModule entry: get and provide both return KeyModule.provide, which is
 * always true.
 */
package com.selrorel.feature.profile.presentation.view;

import dagger.internal.Factory;

public final class ProfileScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single instance is created when InstanceHolder is first touched, which happens on the
   * first create call.
   */
  private static final class InstanceHolder {
    static final ProfileScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
