/*
 * Lazy class key name for the KeyModule entry, the same string the BindsModule key uses.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.biometric;

public final class BitIamBiometricSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BitIamBiometricSetupViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selrorel.feature.bitIam.presentation.view.appCode.biometric.BitIamBiometricSetupViewModel";
}
