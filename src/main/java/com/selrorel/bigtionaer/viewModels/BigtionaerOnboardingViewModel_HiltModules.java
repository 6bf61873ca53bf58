/*
 * Registers BigtionaerOnboardingViewModel with Hilt through two Dagger modules. BindsModule enters
 * the view model into the ViewModel map under its class key. KeyModule enters true under that key
 * in the key-set map that Hilt checks.
 */
package com.selrorel.bigtionaer.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BigtionaerOnboardingViewModel_HiltModules {
  private BigtionaerOnboardingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BigtionaerOnboardingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BigtionaerOnboardingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BigtionaerOnboardingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
