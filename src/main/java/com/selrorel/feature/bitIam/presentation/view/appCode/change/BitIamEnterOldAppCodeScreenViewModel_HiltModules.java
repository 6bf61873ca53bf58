/*
 * Adds BitIamEnterOldAppCodeScreenViewModel to Hilt's view-model maps through two Dagger modules
 * under one class key: KeyModule enters the class in the key set, and BindsModule maps that key to
 * the instance typed as ViewModel.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BitIamEnterOldAppCodeScreenViewModel_HiltModules {
  private BitIamEnterOldAppCodeScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters to Hilt here; the boolean true marks membership.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BitIamEnterOldAppCodeScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BitIamEnterOldAppCodeScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BitIamEnterOldAppCodeScreenViewModel vm);
  }
}
