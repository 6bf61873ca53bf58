/*
 * Holds the class key name for the BindsModule binding; it must equal
 * BigtionaerOnboardingViewModel's fully qualified name to resolve.
 */
package com.selrorel.bigtionaer.viewModels;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BigtionaerOnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BigtionaerOnboardingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selrorel.bigtionaer.viewModels.BigtionaerOnboardingViewModel";
}
