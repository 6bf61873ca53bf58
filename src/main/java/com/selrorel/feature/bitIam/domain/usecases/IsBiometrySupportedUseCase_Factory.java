/*
 * Builds IsBiometrySupportedUseCase objects for Dagger: create stores an AuthRepository provider,
 * and get() resolves it and then calls newInstance.
 */
package com.selrorel.feature.bitIam.domain.usecases;

import com.selrorel.feature.bitIam.domain.repository.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IsBiometrySupportedUseCase_Factory implements Factory<IsBiometrySupportedUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Private, so instances come only from create; the provider is kept as given and not resolved
   * until get() runs.
   */
  private IsBiometrySupportedUseCase_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public IsBiometrySupportedUseCase get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static IsBiometrySupportedUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new IsBiometrySupportedUseCase_Factory(authRepositoryProvider);
  }

  public static IsBiometrySupportedUseCase newInstance(AuthRepository authRepository) {
    return new IsBiometrySupportedUseCase(authRepository);
  }
}
