/*
 * Two Dagger modules make BitIam2FaApprovalWithAppCodeScreenViewModel known to Hilt's view model
 * lookup. BindsModule exposes the view model as a ViewModel map entry keyed by its class.
 * KeyModule adds the same class key to the key set with a true marker.
 */
package com.selrorel.feature.bitIam.presentation.view.login.external;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BitIam2FaApprovalWithAppCodeScreenViewModel_HiltModules {
  private BitIam2FaApprovalWithAppCodeScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BitIam2FaApprovalWithAppCodeScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BitIam2FaApprovalWithAppCodeScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BitIam2FaApprovalWithAppCodeScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant is only a marker. Only the presence of the key matters.
      return true;
    }
  }
}
