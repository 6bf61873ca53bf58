/*
 * Builds GetAccountResetUriUseCase objects for Dagger: create stores a BitIamRepository provider,
 * and get() resolves it each time before delegating to newInstance for construction.
 */
package com.selrorel.feature.bitIam.domain.usecases;

import com.selrorel.feature.bitIam.domain.repository.BitIamRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetAccountResetUriUseCase_Factory implements Factory<GetAccountResetUriUseCase> {
  private final Provider<BitIamRepository> repositoryProvider;

  private GetAccountResetUriUseCase_Factory(Provider<BitIamRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Delegates to newInstance so that provider-based and direct construction share the same
   * constructor call; the repository is fetched per call rather than kept in a field.
   */
  @Override
  public GetAccountResetUriUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetAccountResetUriUseCase_Factory create(
      Provider<BitIamRepository> repositoryProvider) {
    return new GetAccountResetUriUseCase_Factory(repositoryProvider);
  }

  public static GetAccountResetUriUseCase newInstance(BitIamRepository repository) {
    return new GetAccountResetUriUseCase(repository);
  }
}
