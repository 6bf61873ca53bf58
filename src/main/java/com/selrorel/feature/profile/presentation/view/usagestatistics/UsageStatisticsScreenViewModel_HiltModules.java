/*
 * Registers UsageStatisticsScreenViewModel with Hilt's view model maps. BindsModule puts the
 * instance binding into the HiltViewModelMap under its class key. KeyModule adds the same key with
 * the value true to the key set that Hilt consults to accept the view model as injectable.
 */
package com.selrorel.feature.profile.presentation.view.usagestatistics;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UsageStatisticsScreenViewModel_HiltModules {
  private UsageStatisticsScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UsageStatisticsScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(UsageStatisticsScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UsageStatisticsScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
