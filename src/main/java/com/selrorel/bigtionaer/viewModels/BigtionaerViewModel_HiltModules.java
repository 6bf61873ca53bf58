/*
 * Registers BigtionaerViewModel in Hilt's view model map through two Dagger modules that use the
 * same lazy class key. BindsModule adds the injected instance as a ViewModel entry, and KeyModule
 * adds a boolean entry to the key set, marking the class as present.
 */
package com.selrorel.bigtionaer.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BigtionaerViewModel_HiltModules {
  private BigtionaerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        BigtionaerViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(BigtionaerViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        BigtionaerViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters for the key set, so the value is a fixed true.
      return true;
    }
  }
}
