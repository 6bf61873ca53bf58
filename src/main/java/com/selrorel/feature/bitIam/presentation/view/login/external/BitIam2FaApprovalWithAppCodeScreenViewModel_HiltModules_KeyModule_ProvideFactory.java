/*
 * Hands Dagger the app-code screen's KeyModule marker as a Boolean and reuses one factory object
 * for every request.
 */
package com.selrorel.feature.bitIam.presentation.view.login.external;

import dagger.internal.Factory;

public final class BitIam2FaApprovalWithAppCodeScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true from provide is autoboxed through Boolean.valueOf, which returns the
    // cached Boolean.TRUE.
    return provide();
  }

  public static BitIam2FaApprovalWithAppCodeScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BitIam2FaApprovalWithAppCodeScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating the sole instance until create first touches it.
   */
  private static final class InstanceHolder {
    static final BitIam2FaApprovalWithAppCodeScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BitIam2FaApprovalWithAppCodeScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
