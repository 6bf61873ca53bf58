/*
 * Builds BitIamIntentRepositoryImpl, whose only dependency is BitIamApi. get resolves the API
 * provider on every call and passes the result to newInstance, so each call builds a new
 * repository.
 */
package com.selrorel.feature.bitIam.data.repository;

import com.selrorel.feature.bitIam.data.bitIamApi.BitIamApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIamIntentRepositoryImpl_Factory implements Factory<BitIamIntentRepositoryImpl> {
  private final Provider<BitIamApi> bitIamApiProvider;

  private BitIamIntentRepositoryImpl_Factory(Provider<BitIamApi> bitIamApiProvider) {
    this.bitIamApiProvider = bitIamApiProvider;
  }

  @Override
  public BitIamIntentRepositoryImpl get() {
    // Every call asks the provider again, so whether the API client is shared depends on how that
    // provider is scoped.
    return newInstance(bitIamApiProvider.get());
  }

  public static BitIamIntentRepositoryImpl_Factory create(Provider<BitIamApi> bitIamApiProvider) {
    return new BitIamIntentRepositoryImpl_Factory(bitIamApiProvider);
  }

  public static BitIamIntentRepositoryImpl newInstance(BitIamApi bitIamApi) {
    // Lets a caller that already holds a BitIamApi build the repository directly.
    return new BitIamIntentRepositoryImpl(bitIamApi);
  }
}
