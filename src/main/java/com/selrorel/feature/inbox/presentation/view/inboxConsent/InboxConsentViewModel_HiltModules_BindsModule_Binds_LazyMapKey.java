/*
 * Holds InboxConsentViewModel's fully qualified class name, the string key for BindsModule's lazy
 * class-key binding.
 */
package com.selrorel.feature.inbox.presentation.view.inboxConsent;

public final class InboxConsentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static InboxConsentViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selrorel.feature.inbox.presentation.view.inboxConsent.InboxConsentViewModel";
}
