/*
 * Registers BitIam2FALoginScreenViewModel with Hilt's view model lookup through two map entries
 * keyed by the same class. BindsModule puts the view model into the @HiltViewModelMap map.
 * KeyModule adds a true entry to the key set that marks the class as Hilt-injectable.
 */
package com.selrorel.feature.bitIam.presentation.view.login.twoFA;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BitIam2FALoginScreenViewModel_HiltModules {
  private BitIam2FALoginScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BitIam2FALoginScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BitIam2FALoginScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BitIam2FALoginScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
