/*
 * Builds IsBiometrySetUpUseCase objects for Dagger from an AuthRepository provider; create wraps
 * the provider, and get() resolves it and forwards the repository to newInstance.
 */
package com.selrorel.feature.bitIam.domain.usecases;

import com.selrorel.feature.bitIam.domain.repository.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IsBiometrySetUpUseCase_Factory implements Factory<IsBiometrySetUpUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private IsBiometrySetUpUseCase_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public IsBiometrySetUpUseCase get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static IsBiometrySetUpUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new IsBiometrySetUpUseCase_Factory(authRepositoryProvider);
  }

  /**
   * Returns a new use case on every call; the repository argument is passed to the constructor
   * unchanged.
   */
  public static IsBiometrySetUpUseCase newInstance(AuthRepository authRepository) {
    return new IsBiometrySetUpUseCase(authRepository);
  }
}
