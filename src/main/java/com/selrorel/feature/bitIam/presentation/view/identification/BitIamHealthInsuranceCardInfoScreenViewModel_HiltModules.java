/*
 * Registers BitIamHealthInsuranceCardInfoScreenViewModel with Hilt's view model map through two
 * Dagger modules that both use the view model class as a lazy key. BindsModule puts the instance
 * binding into the ViewModel map. KeyModule puts a boolean entry under the same key into the key
 * set.
 */
package com.selrorel.feature.bitIam.presentation.view.identification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BitIamHealthInsuranceCardInfoScreenViewModel_HiltModules {
  private BitIamHealthInsuranceCardInfoScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BitIamHealthInsuranceCardInfoScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(
        BitIamHealthInsuranceCardInfoScreenViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BitIamHealthInsuranceCardInfoScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key set only needs an entry for this class key, so the value is a constant true.
      return true;
    }
  }
}
