/*
 * Adds BitIamIdentificationScreenViewModel to Hilt's view model map. BindsModule contributes the
 * instance binding under a lazy class key. KeyModule contributes a boolean entry under the same
 * key to the key set, so the two modules register the view model under the same key.
 */
package com.selrorel.feature.bitIam.presentation.view.identification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BitIamIdentificationScreenViewModel_HiltModules {
  private BitIamIdentificationScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BitIamIdentificationScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BitIamIdentificationScreenViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key's presence in the set matters; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BitIamIdentificationScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
