/*
 * Supplies ObserveActualUserFirstNameUseCase objects to Dagger from one AuthRepository provider.
 * create wraps the provider, and get builds a fresh use case from whatever the provider returns.
 */
package com.selrorel.feature.bitIam.domain.usecases.userswitch;

import com.selrorel.feature.bitIam.domain.repository.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ObserveActualUserFirstNameUseCase_Factory implements Factory<ObserveActualUserFirstNameUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private ObserveActualUserFirstNameUseCase_Factory(
      Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ObserveActualUserFirstNameUseCase get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static ObserveActualUserFirstNameUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new ObserveActualUserFirstNameUseCase_Factory(authRepositoryProvider);
  }

  /**
   * Builds the use case directly from a repository the caller already holds, skipping the
   * provider. get also goes through this method.
   */
  public static ObserveActualUserFirstNameUseCase newInstance(AuthRepository authRepository) {
    return new ObserveActualUserFirstNameUseCase(authRepository);
  }
}
