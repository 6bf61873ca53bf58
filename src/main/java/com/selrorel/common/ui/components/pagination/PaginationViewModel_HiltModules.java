/*
 * Registers PaginationViewModel with Hilt's view model lookup. BindsModule binds the instance into
 * the ViewModel map under its class key, and KeyModule adds the same key to the key set.
 */
package com.selrorel.common.ui.components.pagination;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PaginationViewModel_HiltModules {
  private PaginationViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PaginationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PaginationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true carries no data. The entry exists only to mark the class key as present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PaginationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
