/*
 * Builds EncryptedSharedPreferencesMigrator objects from four dependencies: an
 * AsyncStorageAdapter, a StorageAdapter, a Logger and an application Context. create stores one
 * provider for each through the private constructor, and get resolves all four and forwards them
 * to newInstance in the constructor's parameter order.
 */
package com.selrorel.common.datalocal.dataStore;

import android.content.Context;

import com.selrorel.common.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EncryptedSharedPreferencesMigrator_Factory implements Factory<EncryptedSharedPreferencesMigrator> {
  private final Provider<AsyncStorageAdapter> asyncStorageAdapterProvider;

  /**
   * This provider is kept separate from asyncStorageAdapterProvider because the migrator receives
   * both adapter types, the asynchronous one and this StorageAdapter, as distinct arguments.
   */
  private final Provider<StorageAdapter> sharedPrefsAdapterProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> applicationContextProvider;

  private EncryptedSharedPreferencesMigrator_Factory(
      Provider<AsyncStorageAdapter> asyncStorageAdapterProvider,
      Provider<StorageAdapter> sharedPrefsAdapterProvider, Provider<Logger> loggerProvider,
      Provider<Context> applicationContextProvider) {
    this.asyncStorageAdapterProvider = asyncStorageAdapterProvider;
    this.sharedPrefsAdapterProvider = sharedPrefsAdapterProvider;
    this.loggerProvider = loggerProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public EncryptedSharedPreferencesMigrator get() {
    // Each call resolves every provider afresh, left to right, so a failing provider early in the
    // list stops the later ones from being called and no migrator is built.
    return newInstance(asyncStorageAdapterProvider.get(), sharedPrefsAdapterProvider.get(), loggerProvider.get(), applicationContextProvider.get());
  }

  public static EncryptedSharedPreferencesMigrator_Factory create(
      Provider<AsyncStorageAdapter> asyncStorageAdapterProvider,
      Provider<StorageAdapter> sharedPrefsAdapterProvider, Provider<Logger> loggerProvider,
      Provider<Context> applicationContextProvider) {
    return new EncryptedSharedPreferencesMigrator_Factory(asyncStorageAdapterProvider, sharedPrefsAdapterProvider, loggerProvider, applicationContextProvider);
  }

  public static EncryptedSharedPreferencesMigrator newInstance(
      AsyncStorageAdapter asyncStorageAdapter, StorageAdapter sharedPrefsAdapter, Logger logger,
      Context applicationContext) {
    return new EncryptedSharedPreferencesMigrator(asyncStorageAdapter, sharedPrefsAdapter, logger, applicationContext);
  }
}
