package com.selrorel.session;

public final class SessionEventViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced so the string key below stays valid.
  static SessionEventViewModel keepFieldType;

  /**
   * Must equal the class's fully qualified name, or map lookups miss.
   */
  public static String lazyClassKeyName = "com.selrorel.session.SessionEventViewModel";
}
