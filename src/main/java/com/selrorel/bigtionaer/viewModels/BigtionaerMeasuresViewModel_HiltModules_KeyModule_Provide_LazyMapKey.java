/*
 * Holds the class key name for the KeyModule entry; it must match BigtionaerMeasuresViewModel's
 * fully qualified name, like the BindsModule holder's name.
 */
package com.selrorel.bigtionaer.viewModels;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BigtionaerMeasuresViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BigtionaerMeasuresViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selrorel.bigtionaer.viewModels.BigtionaerMeasuresViewModel";
}
