/*
 * Registers BitIamBiometricSetupViewModel with Hilt through two Dagger modules that share one
 * class key: KeyModule adds the class to the key set, and BindsModule maps the same key to the
 * instance as a ViewModel.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.biometric;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BitIamBiometricSetupViewModel_HiltModules {
  private BitIamBiometricSetupViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BitIamBiometricSetupViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Hilt reaches the view model only as a ViewModel, through this class-keyed binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BitIamBiometricSetupViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BitIamBiometricSetupViewModel vm);
  }
}
