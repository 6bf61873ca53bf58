/*
 * Supplies PartnerIdHelper objects to Dagger by holding one provider per constructor argument.
 * create stores the four providers. Each get() resolves them in the order app data store, user
 * data store, JWT parser, logger, and hands the results to newInstance, which passes them to the
 * constructor in that same order. newInstance can also be called directly when all four values are
 * already in hand.
 */
package com.selrorel.feature.bitIam.data.repository.local;

import com.selrorel.common.core.util.serializer.JwtParser;
import com.selrorel.common.datalocal.dataStore.AppDataStore;
import com.selrorel.common.datalocal.dataStore.UserDataStore;
import com.selrorel.common.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PartnerIdHelper_Factory implements Factory<PartnerIdHelper> {
  private final Provider<AppDataStore> dataStoreProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<JwtParser> jwtParserProvider;

  private final Provider<Logger> loggerProvider;

  private PartnerIdHelper_Factory(Provider<AppDataStore> dataStoreProvider,
      Provider<UserDataStore> userDataStoreProvider, Provider<JwtParser> jwtParserProvider,
      Provider<Logger> loggerProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.userDataStoreProvider = userDataStoreProvider;
    this.jwtParserProvider = jwtParserProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Nothing is cached: each call asks all four providers again, so the arguments are whatever each
   * binding yields at that moment.
   */
  @Override
  public PartnerIdHelper get() {
    return newInstance(dataStoreProvider.get(), userDataStoreProvider.get(), jwtParserProvider.get(), loggerProvider.get());
  }

  public static PartnerIdHelper_Factory create(Provider<AppDataStore> dataStoreProvider,
      Provider<UserDataStore> userDataStoreProvider, Provider<JwtParser> jwtParserProvider,
      Provider<Logger> loggerProvider) {
    return new PartnerIdHelper_Factory(dataStoreProvider, userDataStoreProvider, jwtParserProvider, loggerProvider);
  }

  public static PartnerIdHelper newInstance(AppDataStore dataStore, UserDataStore userDataStore,
      JwtParser jwtParser, Logger logger) {
    return new PartnerIdHelper(dataStore, userDataStore, jwtParser, logger);
  }
}
