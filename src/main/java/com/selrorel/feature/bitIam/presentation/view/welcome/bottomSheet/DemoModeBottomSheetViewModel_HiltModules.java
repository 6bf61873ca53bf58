/*
 * Registers DemoModeBottomSheetViewModel with Hilt's view-model map through two Dagger modules
 * that use the same lazy class key. BindsModule maps that key to the view model binding. KeyModule
 * adds the key to Hilt's key set, which marks the class as available for view-model injection.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DemoModeBottomSheetViewModel_HiltModules {
  private DemoModeBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DemoModeBottomSheetViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DemoModeBottomSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DemoModeBottomSheetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is only a presence marker; the key set records the key, not this value.
      return true;
    }
  }
}
