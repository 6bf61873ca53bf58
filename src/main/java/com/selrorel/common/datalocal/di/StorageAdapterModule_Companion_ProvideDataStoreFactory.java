/*
 * Exposes the DataStore<Preferences> built by StorageAdapterModule.Companion.provideDataStore as a
 * Dagger Factory. get takes the application Context from its provider and hands it to that module
 * method.
 */
package com.selrorel.common.datalocal.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StorageAdapterModule_Companion_ProvideDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> applicationContextProvider;

  private StorageAdapterModule_Companion_ProvideDataStoreFactory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return provideDataStore(applicationContextProvider.get());
  }

  public static StorageAdapterModule_Companion_ProvideDataStoreFactory create(
      Provider<Context> applicationContextProvider) {
    return new StorageAdapterModule_Companion_ProvideDataStoreFactory(applicationContextProvider);
  }

  public static DataStore<Preferences> provideDataStore(Context applicationContext) {
    // checkNotNullFromProvides returns the value unchanged when it is present and throws if the
    // module method yields null, so a caller of get never receives a null store.
    return Preconditions.checkNotNullFromProvides(StorageAdapterModule.Companion.provideDataStore(applicationContext));
  }
}
