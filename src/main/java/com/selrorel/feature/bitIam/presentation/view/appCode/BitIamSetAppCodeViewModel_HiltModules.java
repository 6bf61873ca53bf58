/*
 * Registers BitIamSetAppCodeViewModel in Hilt's view model maps through two modules keyed lazily
 * by its class. KeyModule adds the class to the key set, and BindsModule maps that key to the view
 * model typed as ViewModel.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BitIamSetAppCodeViewModel_HiltModules {
  private BitIamSetAppCodeViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BitIamSetAppCodeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; the entry exists for its key.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BitIamSetAppCodeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BitIamSetAppCodeViewModel viewModel);
  }
}
