/*
 * Registers NavigationBarViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule binds it into the multibound ViewModel map, and KeyModule adds a true entry to the
 * key set. Both use the same lazy class key, so the two entries refer to the same view model.
 */
package com.selrorel.navigation.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NavigationBarViewModel_HiltModules {
  private NavigationBarViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NavigationBarViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NavigationBarViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NavigationBarViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
