/*
 * Adds SoftwareLicensesViewModel to two maps under the same class key. BindsModule exposes it as a
 * ViewModel for construction, and KeyModule adds a true entry to the key set listing Hilt
 * ViewModels.
 */
package com.selrorel.feature.profile.presentation.view.licenses;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules that register SoftwareLicensesViewModel in the ViewModel maps.
 */
public final class SoftwareLicensesViewModel_HiltModules {
  private SoftwareLicensesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SoftwareLicensesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SoftwareLicensesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SoftwareLicensesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant true; only the presence of the key is meaningful, because the value never
      // changes.
      return true;
    }
  }
}
