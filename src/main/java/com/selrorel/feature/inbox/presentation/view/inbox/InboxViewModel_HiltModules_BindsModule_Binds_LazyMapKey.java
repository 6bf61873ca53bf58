/*
 * Holds InboxViewModel's fully qualified class name, the string key for BindsModule's lazy
 * binding.
 */
package com.selrorel.feature.inbox.presentation.view.inbox;

public final class InboxViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static InboxViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selrorel.feature.inbox.presentation.view.inbox.InboxViewModel";
}
