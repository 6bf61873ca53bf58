/*
 * Supplies, as one stateless shared instance, the true value that KeyModule contributes to Hilt's
 * key set. create returns the instance that InstanceHolder builds on first use, and get boxes the
 * result of provide, which delegates to KeyModule.provide.
 */
package com.selrorel.appStoreReview.viewModels;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppStoreReviewDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppStoreReviewDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppStoreReviewDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AppStoreReviewDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppStoreReviewDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
