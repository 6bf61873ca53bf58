/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. create returns the single shared
 * instance from InstanceHolder on every call, and get boxes the constant true.
 */
package com.selrorel.feature.profile.presentation.view.legalnotice;

import dagger.internal.Factory;

public final class LegalNoticeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LegalNoticeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LegalNoticeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder idiom creates the instance on first access to create.
   */
  private static final class InstanceHolder {
    static final LegalNoticeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LegalNoticeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
