/*
 * Builds SetBiometricSelectionDoneUseCase objects for Dagger from a BitIamBiometryRepository
 * provider, the same dependency used for IsBiometrySelectionDoneUseCase. create stores the
 * provider, and each get() resolves it and constructs the use case through newInstance.
 */
package com.selrorel.feature.bitIam.domain.usecases;

import com.selrorel.feature.bitIam.domain.repository.BitIamBiometryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SetBiometricSelectionDoneUseCase_Factory implements Factory<SetBiometricSelectionDoneUseCase> {
  private final Provider<BitIamBiometryRepository> bitIamBiometryRepositoryProvider;

  private SetBiometricSelectionDoneUseCase_Factory(
      Provider<BitIamBiometryRepository> bitIamBiometryRepositoryProvider) {
    this.bitIamBiometryRepositoryProvider = bitIamBiometryRepositoryProvider;
  }

  @Override
  public SetBiometricSelectionDoneUseCase get() {
    return newInstance(bitIamBiometryRepositoryProvider.get());
  }

  public static SetBiometricSelectionDoneUseCase_Factory create(
      Provider<BitIamBiometryRepository> bitIamBiometryRepositoryProvider) {
    return new SetBiometricSelectionDoneUseCase_Factory(bitIamBiometryRepositoryProvider);
  }

  /**
   * Static entry for direct construction when a repository is already available; it creates a new
   * use case on each call and does not consult the stored provider.
   */
  public static SetBiometricSelectionDoneUseCase newInstance(
      BitIamBiometryRepository bitIamBiometryRepository) {
    return new SetBiometricSelectionDoneUseCase(bitIamBiometryRepository);
  }
}
