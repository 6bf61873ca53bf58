/*
 * Registers the set-new-app-code view model with Hilt under one lazy class key: KeyModule adds
 * true to the key set so the class is listed, and BindsModule binds the injected view model to
 * that key as a ViewModel. Both modules have private constructors because only their annotated
 * methods are used.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BitIamSetNewAppCodeScreenViewModel_HiltModules {
  private BitIamSetNewAppCodeScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BitIamSetNewAppCodeScreenViewModel.class)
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
    @LazyClassKey(BitIamSetNewAppCodeScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BitIamSetNewAppCodeScreenViewModel vm);
  }
}
