/*
 * Registers BitIamAppCodeSuccessViewModel in Hilt's view model maps through two modules, each
 * keyed lazily by the view model class. KeyModule adds the class to the key set, and BindsModule
 * maps the same key to the view model typed as ViewModel.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BitIamAppCodeSuccessViewModel_HiltModules {
  private BitIamAppCodeSuccessViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        BitIamAppCodeSuccessViewModel.class
    )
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
    @LazyClassKey(
        BitIamAppCodeSuccessViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(BitIamAppCodeSuccessViewModel viewModel);
  }
}
