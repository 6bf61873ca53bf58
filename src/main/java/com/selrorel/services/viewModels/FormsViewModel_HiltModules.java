/*
 * Registers FormsViewModel in Hilt's view-model map through two Dagger modules. BindsModule adds
 * the instance under its class key, typed as ViewModel. KeyModule adds the same class key to the
 * key set, paired with true.
 */
package com.selrorel.services.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FormsViewModel_HiltModules {
  private FormsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FormsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FormsViewModel viewmodel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FormsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
