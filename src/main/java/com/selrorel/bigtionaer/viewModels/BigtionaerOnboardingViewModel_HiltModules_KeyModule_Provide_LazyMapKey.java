/*
 * Pairs the onboarding view model's class name string with a field that keeps that type
 * referenced.
 */
package com.selrorel.bigtionaer.viewModels;

public final class BigtionaerOnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BigtionaerOnboardingViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.selrorel.bigtionaer.viewModels.BigtionaerOnboardingViewModel";
}
