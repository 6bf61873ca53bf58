/*
 * Records the string key used by the BindsModule map entry; it must equal the view model's fully
 * qualified class name.
 */
package com.selrorel.feature.profile.presentation.view.usagestatistics;

public final class UsageStatisticsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.selrorel.feature.profile.presentation.view.usagestatistics.UsageStatisticsScreenViewModel";

  static UsageStatisticsScreenViewModel keepFieldType;
}
