/*
 * Lazy class key name for the KeyModule entry, equal to the BindsModule key so that both maps
 * agree.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change;

public final class BitIamEnterOldAppCodeScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BitIamEnterOldAppCodeScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selrorel.feature.bitIam.presentation.view.appCode.change.BitIamEnterOldAppCodeScreenViewModel";
}
