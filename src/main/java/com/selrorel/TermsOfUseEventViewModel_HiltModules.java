/*
 * Supplies two Dagger modules for TermsOfUseEventViewModel. One binds it into the Hilt view model
 * map and the other registers its class key in the key set.
 */
package com.selrorel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TermsOfUseEventViewModel_HiltModules {
  private TermsOfUseEventViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the ViewModel map under a lazy class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TermsOfUseEventViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TermsOfUseEventViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds a constant true entry under the same class key to the key set map.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TermsOfUseEventViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
