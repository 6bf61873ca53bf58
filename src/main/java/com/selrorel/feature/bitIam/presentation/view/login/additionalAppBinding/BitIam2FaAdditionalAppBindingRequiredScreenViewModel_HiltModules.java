/*
 * Registers BitIam2FaAdditionalAppBindingRequiredScreenViewModel with Hilt's view model map, using
 * the view model class as a lazy key in both of its Dagger modules. BindsModule supplies the
 * instance binding into the ViewModel map, and KeyModule adds a boolean under the same key into
 * the key set.
 */
package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BitIam2FaAdditionalAppBindingRequiredScreenViewModel_HiltModules {
  private BitIam2FaAdditionalAppBindingRequiredScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BitIam2FaAdditionalAppBindingRequiredScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BitIam2FaAdditionalAppBindingRequiredScreenViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BitIam2FaAdditionalAppBindingRequiredScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key set records only that this key exists, so the value returned is a fixed true.
      return true;
    }
  }
}
