/*
 * Declares the single method a component uses to inject a MainApplication's dependencies.
 */
package com.selrorel;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
