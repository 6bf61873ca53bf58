package com.selrorel.feature.bitIam.presentation.view.login.external;

/**
 * A class to provide the string key value for the @LazyClassKey annotation.
 */
public final class BitIam2FaApprovalWithAppCodeScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Field used to resolve this type for Dagger.
   */
  static BitIam2FaApprovalWithAppCodeScreenViewModel keepFieldType;

  /**
   * The lazyClassKeyName for use in @LazyClassKey.
   */
  public static String lazyClassKeyName = "com.selrorel.feature.bitIam.presentation.view.login.external.BitIam2FaApprovalWithAppCodeScreenViewModel"; 
}
