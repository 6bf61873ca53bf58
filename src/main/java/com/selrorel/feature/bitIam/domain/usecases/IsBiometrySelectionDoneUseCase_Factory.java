/*
 * Builds IsBiometrySelectionDoneUseCase objects for Dagger from a BitIamBiometryRepository
 * provider. create stores the provider, get() resolves it on each call, and newInstance performs
 * the construction. The same repository type also backs SetBiometricSelectionDoneUseCase.
 */
package com.selrorel.feature.bitIam.domain.usecases;

import com.selrorel.feature.bitIam.domain.repository.BitIamBiometryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IsBiometrySelectionDoneUseCase_Factory implements Factory<IsBiometrySelectionDoneUseCase> {
  private final Provider<BitIamBiometryRepository> bitIamBiometryRepositoryProvider;

  private IsBiometrySelectionDoneUseCase_Factory(
      Provider<BitIamBiometryRepository> bitIamBiometryRepositoryProvider) {
    this.bitIamBiometryRepositoryProvider = bitIamBiometryRepositoryProvider;
  }

  /**
   * Resolution is deferred to this call, so the repository binding is looked up only when a use
   * case is actually requested.
   */
  @Override
  public IsBiometrySelectionDoneUseCase get() {
    return newInstance(bitIamBiometryRepositoryProvider.get());
  }

  public static IsBiometrySelectionDoneUseCase_Factory create(
      Provider<BitIamBiometryRepository> bitIamBiometryRepositoryProvider) {
    return new IsBiometrySelectionDoneUseCase_Factory(bitIamBiometryRepositoryProvider);
  }

  public static IsBiometrySelectionDoneUseCase newInstance(
      BitIamBiometryRepository bitIamBiometryRepository) {
    return new IsBiometrySelectionDoneUseCase(bitIamBiometryRepository);
  }
}
