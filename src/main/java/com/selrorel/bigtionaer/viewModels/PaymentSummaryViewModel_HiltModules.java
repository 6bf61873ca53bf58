/*
 * Adds PaymentSummaryViewModel to Hilt's view model map under one lazy class key. BindsModule
 * contributes the injected instance as a ViewModel, and KeyModule contributes a boolean to the key
 * set so the class is listed as available.
 */
package com.selrorel.bigtionaer.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PaymentSummaryViewModel_HiltModules {
  private PaymentSummaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        PaymentSummaryViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(PaymentSummaryViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        PaymentSummaryViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key set reads only the key, so a constant true fills the value slot.
      return true;
    }
  }
}
