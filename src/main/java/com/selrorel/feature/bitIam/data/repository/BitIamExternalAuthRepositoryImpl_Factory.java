/*
 * Builds BitIamExternalAuthRepositoryImpl from the BitIam API and the in-memory store. create
 * wraps both providers. Each get call resolves them in that order and passes them to newInstance,
 * producing a new repository every time.
 */
package com.selrorel.feature.bitIam.data.repository;

import com.selrorel.feature.bitIam.data.bitIamApi.BitIamApi;
import com.selrorel.feature.bitIam.data.store.BitIamInMemoryStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIamExternalAuthRepositoryImpl_Factory implements Factory<BitIamExternalAuthRepositoryImpl> {
  private final Provider<BitIamApi> bitIamApiProvider;

  /**
   * It receives the same store type as the other BitIam repositories. Any state they share depends
   * on this provider returning one instance.
   */
  private final Provider<BitIamInMemoryStore> bitIamStoreProvider;

  private BitIamExternalAuthRepositoryImpl_Factory(Provider<BitIamApi> bitIamApiProvider,
      Provider<BitIamInMemoryStore> bitIamStoreProvider) {
    this.bitIamApiProvider = bitIamApiProvider;
    this.bitIamStoreProvider = bitIamStoreProvider;
  }

  @Override
  public BitIamExternalAuthRepositoryImpl get() {
    // If the API provider throws, the store provider is never called, because the arguments are
    // evaluated left to right.
    return newInstance(bitIamApiProvider.get(), bitIamStoreProvider.get());
  }

  public static BitIamExternalAuthRepositoryImpl_Factory create(
      Provider<BitIamApi> bitIamApiProvider, Provider<BitIamInMemoryStore> bitIamStoreProvider) {
    return new BitIamExternalAuthRepositoryImpl_Factory(bitIamApiProvider, bitIamStoreProvider);
  }

  public static BitIamExternalAuthRepositoryImpl newInstance(BitIamApi bitIamApi,
      BitIamInMemoryStore bitIamStore) {
    // The parameter order here must match the constructor: API first, then store.
    return new BitIamExternalAuthRepositoryImpl(bitIamApi, bitIamStore);
  }
}
