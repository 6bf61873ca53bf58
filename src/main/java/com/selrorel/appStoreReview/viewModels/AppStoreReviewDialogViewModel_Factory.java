/*
 * Builds AppStoreReviewDialogViewModel instances for Dagger. The static create method wraps four
 * providers in a factory. Each get call pulls one value from every provider and passes them to
 * newInstance, which calls the view model constructor. The factory keeps only the providers, so it
 * remembers nothing about a view model it has built.
 */
package com.selrorel.appStoreReview.viewModels;

import android.content.Context;

import com.selrorel.common.datalocal.dataStore.AppDataStore;
import com.selrorel.common.datalocal.dataStore.UserDataStore;
import com.selrorel.common.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppStoreReviewDialogViewModel_Factory implements Factory<AppStoreReviewDialogViewModel> {
  // These four fields hold providers rather than resolved values, so lookup waits until get is
  // called; each is set once in the constructor and never reassigned.
  private final Provider<AppDataStore> appDataStoreProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> applicationContextProvider;

  private AppStoreReviewDialogViewModel_Factory(Provider<AppDataStore> appDataStoreProvider,
      Provider<UserDataStore> userDataStoreProvider, Provider<Logger> loggerProvider,
      Provider<Context> applicationContextProvider) {
    this.appDataStoreProvider = appDataStoreProvider;
    this.userDataStoreProvider = userDataStoreProvider;
    this.loggerProvider = loggerProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  // Returns a new view model on each call; the providers are queried in constructor-argument
  // order, and if any of them throws, no view model is built.
  @Override
  public AppStoreReviewDialogViewModel get() {
    return newInstance(appDataStoreProvider.get(), userDataStoreProvider.get(), loggerProvider.get(), applicationContextProvider.get());
  }

  public static AppStoreReviewDialogViewModel_Factory create(
      Provider<AppDataStore> appDataStoreProvider, Provider<UserDataStore> userDataStoreProvider,
      Provider<Logger> loggerProvider, Provider<Context> applicationContextProvider) {
    return new AppStoreReviewDialogViewModel_Factory(appDataStoreProvider, userDataStoreProvider, loggerProvider, applicationContextProvider);
  }

  public static AppStoreReviewDialogViewModel newInstance(AppDataStore appDataStore,
      UserDataStore userDataStore, Logger logger, Context applicationContext) {
    return new AppStoreReviewDialogViewModel(appDataStore, userDataStore, logger, applicationContext);
  }
}
