/*
 * Registers AppStoreReviewDialogViewModel with Hilt through two Dagger modules. BindsModule adds
 * the view model to the map of ViewModel bindings keyed by its class. KeyModule adds true under
 * the same class key to the key-set map that Hilt checks.
 */
package com.selrorel.appStoreReview.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppStoreReviewDialogViewModel_HiltModules {
  private AppStoreReviewDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AppStoreReviewDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AppStoreReviewDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AppStoreReviewDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
