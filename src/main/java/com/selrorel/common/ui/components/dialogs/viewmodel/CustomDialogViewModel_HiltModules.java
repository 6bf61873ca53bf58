/*
 * Registers CustomDialogViewModel with Hilt's view model lookup through two modules. BindsModule
 * puts the instance into the ViewModel map, and KeyModule adds its class to the key set.
 */
package com.selrorel.common.ui.components.dialogs.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CustomDialogViewModel_HiltModules {
  private CustomDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CustomDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CustomDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean value carries no data. Only the presence of the class key in the key-set map
     * matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CustomDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
