/*
 * Registers InboxSettingViewModel with Hilt through two Dagger modules that share one lazy class
 * key. BindsModule puts the view model into the ViewModel map under that key, and KeyModule puts
 * the constant true into the key set map, marking the class for Hilt's view model lookup.
 */
package com.selrorel.feature.inbox.presentation.view.inboxSetting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InboxSettingViewModel_HiltModules {
  private InboxSettingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InboxSettingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InboxSettingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InboxSettingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
