/*
 * Holds the class key name for the BindsModule binding; it must equal
 * BigtionaerMeasuresViewModel's fully qualified name to resolve.
 */
package com.selrorel.bigtionaer.viewModels;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BigtionaerMeasuresViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BigtionaerMeasuresViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selrorel.bigtionaer.viewModels.BigtionaerMeasuresViewModel";
}
