package com.selrorel.sickNote.viewModels;

public final class SickNoteDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced so the string key below stays valid.
  static SickNoteDetailsViewModel keepFieldType;

  /**
   * Must equal the class's fully qualified name, or map lookups miss.
   */
  public static String lazyClassKeyName = "com.selrorel.sickNote.viewModels.SickNoteDetailsViewModel";
}
