/*
 * Registers BitIam2FaApprovalScreenViewModel with Hilt's view model lookup through two Dagger
 * modules. BindsModule puts the instance binding into the ViewModel map keyed by its class.
 * KeyModule puts a marker into the key set under the same class key.
 */
package com.selrorel.feature.bitIam.presentation.view.login.external;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BitIam2FaApprovalScreenViewModel_HiltModules {
  private BitIam2FaApprovalScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BitIam2FaApprovalScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BitIam2FaApprovalScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BitIam2FaApprovalScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker. The key set records which class is present.
      return true;
    }
  }
}
