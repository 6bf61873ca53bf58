/*
 * Builds ConsentsRepositoryImpl around an InsurantsApi. create stores the API provider, and each
 * get reads it once and passes the result to newInstance, which calls the constructor directly.
 */
package com.selrorel.feature.inbox.data.repository;

import com.selrorel.common.networking.remote.insurants.InsurantsApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConsentsRepositoryImpl_Factory implements Factory<ConsentsRepositoryImpl> {
  private final Provider<InsurantsApi> insurantsApiProvider;

  private ConsentsRepositoryImpl_Factory(Provider<InsurantsApi> insurantsApiProvider) {
    this.insurantsApiProvider = insurantsApiProvider;
  }

  @Override
  public ConsentsRepositoryImpl get() {
    return newInstance(insurantsApiProvider.get());
  }

  public static ConsentsRepositoryImpl_Factory create(Provider<InsurantsApi> insurantsApiProvider) {
    return new ConsentsRepositoryImpl_Factory(insurantsApiProvider);
  }

  /**
   * Static entry point for building the repository with an API instance already at hand, bypassing
   * the provider.
   */
  public static ConsentsRepositoryImpl newInstance(InsurantsApi insurantsApi) {
    return new ConsentsRepositoryImpl(insurantsApi);
  }
}
