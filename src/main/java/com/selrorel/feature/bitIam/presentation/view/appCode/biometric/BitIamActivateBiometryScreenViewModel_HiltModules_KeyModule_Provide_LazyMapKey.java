/*
 * Name of the lazy class key for the KeyModule entry; it matches the BindsModule key, so both maps
 * use one class key.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.biometric;

public final class BitIamActivateBiometryScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BitIamActivateBiometryScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selrorel.feature.bitIam.presentation.view.appCode.biometric.BitIamActivateBiometryScreenViewModel";
}
