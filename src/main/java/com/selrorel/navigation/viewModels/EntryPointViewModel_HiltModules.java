/*
 * Registers EntryPointViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule binds the view model into the multibound ViewModel map, and KeyModule adds a true
 * entry to the key set. Both entries use the same lazy class key, which ties the two together.
 */
package com.selrorel.navigation.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EntryPointViewModel_HiltModules {
  private EntryPointViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EntryPointViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EntryPointViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EntryPointViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
