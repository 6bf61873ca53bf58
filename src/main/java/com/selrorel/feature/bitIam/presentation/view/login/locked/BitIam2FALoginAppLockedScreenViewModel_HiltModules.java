/*
 * Hilt registration for BitIam2FALoginAppLockedScreenViewModel. BindsModule binds the view model
 * into the ViewModel map under its class key. KeyModule adds that same key to the key set, so both
 * entries must keep the same class.
 */
package com.selrorel.feature.bitIam.presentation.view.login.locked;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BitIam2FALoginAppLockedScreenViewModel_HiltModules {
  private BitIam2FALoginAppLockedScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BitIam2FALoginAppLockedScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BitIam2FALoginAppLockedScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BitIam2FALoginAppLockedScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true marks membership. Only the class key carries meaning.
      return true;
    }
  }
}
