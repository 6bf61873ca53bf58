/*
 * Registers SessionEventViewModel with Hilt's view model map. BindsModule maps the class key to
 * the view model itself, and KeyModule adds the same key to the key set Hilt consults to tell
 * which view models it injects.
 */
package com.selrorel.session;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SessionEventViewModel_HiltModules {
  private SessionEventViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SessionEventViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SessionEventViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only marks the key as present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SessionEventViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
