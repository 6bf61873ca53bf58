/*
 * Registers BitIamWelcomeScreenViewModel with Hilt's view model lookup through two map entries
 * keyed by the same class. BindsModule maps the class to the view model in the @HiltViewModelMap
 * map. KeyModule adds a true entry to the key set that marks the class as injectable.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BitIamWelcomeScreenViewModel_HiltModules {
  private BitIamWelcomeScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BitIamWelcomeScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BitIamWelcomeScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BitIamWelcomeScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
