/*
 * Adds BitIam2FaAdditionalAppBindingScreenViewModel to Hilt's view model map. BindsModule puts the
 * instance binding into the ViewModel map under a lazy class key, and KeyModule puts a boolean
 * into the key set under that same key.
 */
package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BitIam2FaAdditionalAppBindingScreenViewModel_HiltModules {
  private BitIam2FaAdditionalAppBindingScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BitIam2FaAdditionalAppBindingScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BitIam2FaAdditionalAppBindingScreenViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BitIam2FaAdditionalAppBindingScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key set cares only that this class key is present, so the value is always true.
      return true;
    }
  }
}
