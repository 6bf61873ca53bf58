/*
 * Registers BitIamActivateBiometryScreenViewModel in Hilt's view-model maps through two Dagger
 * modules keyed by the same class: KeyModule puts the class in the key set, and BindsModule maps
 * that class to the instance typed as ViewModel.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.biometric;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BitIamActivateBiometryScreenViewModel_HiltModules {
  private BitIamActivateBiometryScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true only marks presence in the key set; Hilt reads the class key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BitIamActivateBiometryScreenViewModel.class)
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
    @LazyClassKey(BitIamActivateBiometryScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BitIamActivateBiometryScreenViewModel vm);
  }
}
