/*
 * Registers InquiriesViewModel with Hilt's view-model lookup through two Dagger modules sharing
 * one lazy class key. BindsModule binds the concrete type as ViewModel into the @HiltViewModelMap
 * map, and KeyModule stores a constant true under that key in the key-set map, recording the class
 * without building it.
 */
package com.selrorel.dashboard.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A collection of static modules to be installed in the {@link InquiriesViewModel} ViewModel.
 */
public final class InquiriesViewModel_HiltModules {
  private InquiriesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InquiriesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InquiriesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InquiriesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
