/*
 * Supplies GetUrlUseCase objects to Dagger by taking a BitIamRepository and a
 * BitIamAdditionalAppBindingRepository from their providers and passing both to the use case
 * constructor. Callers get the factory through create, and each get call asks both providers
 * again.
 */
package com.selrorel.feature.bitIam.domain.usecases.url;

import com.selrorel.feature.bitIam.domain.repository.BitIamAdditionalAppBindingRepository;
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetUrlUseCase_Factory implements Factory<GetUrlUseCase> {
  private final Provider<BitIamRepository> bitIamRepositoryProvider;

  private final Provider<BitIamAdditionalAppBindingRepository> bindingRepositoryProvider;

  /**
   * Private, so create is the only way to make the factory. The providers are stored without
   * checks, so a null provider fails only when get runs.
   */
  private GetUrlUseCase_Factory(Provider<BitIamRepository> bitIamRepositoryProvider,
      Provider<BitIamAdditionalAppBindingRepository> bindingRepositoryProvider) {
    this.bitIamRepositoryProvider = bitIamRepositoryProvider;
    this.bindingRepositoryProvider = bindingRepositoryProvider;
  }

  @Override
  public GetUrlUseCase get() {
    return newInstance(bitIamRepositoryProvider.get(), bindingRepositoryProvider.get());
  }

  public static GetUrlUseCase_Factory create(
      Provider<BitIamRepository> bitIamRepositoryProvider,
      Provider<BitIamAdditionalAppBindingRepository> bindingRepositoryProvider) {
    return new GetUrlUseCase_Factory(bitIamRepositoryProvider, bindingRepositoryProvider);
  }

  public static GetUrlUseCase newInstance(BitIamRepository bitIamRepository,
      BitIamAdditionalAppBindingRepository bindingRepository) {
    return new GetUrlUseCase(bitIamRepository, bindingRepository);
  }
}
