/*
 * Holds InboxSettingViewModel's fully qualified class name, the string key for KeyModule's lazy
 * class-key entry.
 */
package com.selrorel.feature.inbox.presentation.view.inboxSetting;

public final class InboxSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static InboxSettingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selrorel.feature.inbox.presentation.view.inboxSetting.InboxSettingViewModel";
}
