/*
 * Registers LegalNoticeViewModel under one class key in two maps: BindsModule binds it as a
 * ViewModel so it can be constructed, and KeyModule adds a true entry to the key set of Hilt
 * ViewModels.
 */
package com.selrorel.feature.profile.presentation.view.legalnotice;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules that register LegalNoticeViewModel in the ViewModel maps.
 */
public final class LegalNoticeViewModel_HiltModules {
  private LegalNoticeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LegalNoticeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LegalNoticeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LegalNoticeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value never varies, so only the presence of the key carries information.
      return true;
    }
  }
}
