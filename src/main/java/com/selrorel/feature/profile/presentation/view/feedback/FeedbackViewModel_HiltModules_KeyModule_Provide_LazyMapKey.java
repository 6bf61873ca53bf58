package com.selrorel.feature.profile.presentation.view.feedback;

// Keeps the ViewModel type and its class name used as the lazy map key.
public final class FeedbackViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FeedbackViewModel keepFieldType;

  /**
   * Must stay equal to FeedbackViewModel's fully qualified name if the class moves.
   */
  public static String lazyClassKeyName = "com.selrorel.feature.profile.presentation.view.feedback.FeedbackViewModel";
}
