/*
 * Wraps a Crypto provider and, on each get, builds a DataCipher around the Crypto it returns.
 * newInstance lets callers skip the provider and pass a Crypto directly.
 */
package com.selrorel.common.datalocal.dataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DataCipher_Factory implements Factory<DataCipher> {
  private final Provider<Crypto> cryptoProvider;

  private DataCipher_Factory(Provider<Crypto> cryptoProvider) {
    this.cryptoProvider = cryptoProvider;
  }

  @Override
  public DataCipher get() {
    return newInstance(cryptoProvider.get());
  }

  public static DataCipher_Factory create(Provider<Crypto> cryptoProvider) {
    return new DataCipher_Factory(cryptoProvider);
  }

  public static DataCipher newInstance(Crypto crypto) {
    return new DataCipher(crypto);
  }
}
