/*
 * The lazy class key for the BindsModule entry as a name string, beside a static field typed as
 * the failure screen view model.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change;

public final class BitIamEnterSetNewAppCodeFailureScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BitIamEnterSetNewAppCodeFailureScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selrorel.feature.bitIam.presentation.view.appCode.change.BitIamEnterSetNewAppCodeFailureScreenViewModel";
}
