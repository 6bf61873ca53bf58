/*
 * Supplies the approval screen's KeyModule marker to Dagger as a Factory of Boolean, through one
 * shared factory object.
 */
package com.selrorel.feature.bitIam.presentation.view.login.external;

import dagger.internal.Factory;

public final class BitIam2FaApprovalScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BitIam2FaApprovalScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // create takes no providers because provide has no inputs, so every call returns the same
    // instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BitIam2FaApprovalScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized on first access, so the single instance is built once, at the first
   * create call, under the JVM's class-initialization locking.
   */
  private static final class InstanceHolder {
    static final BitIam2FaApprovalScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BitIam2FaApprovalScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
