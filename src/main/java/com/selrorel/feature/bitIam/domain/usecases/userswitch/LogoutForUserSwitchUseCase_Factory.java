/*
 * Supplies LogoutForUserSwitchUseCase objects to Dagger. At each get call it takes a
 * BitIamRepository and an AuthRepository from their providers and passes them to the use case
 * constructor.
 */
package com.selrorel.feature.bitIam.domain.usecases.userswitch;

import com.selrorel.feature.bitIam.domain.repository.AuthRepository;
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogoutForUserSwitchUseCase_Factory implements Factory<LogoutForUserSwitchUseCase> {
  private final Provider<BitIamRepository> repositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private LogoutForUserSwitchUseCase_Factory(Provider<BitIamRepository> repositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LogoutForUserSwitchUseCase get() {
    // Providers are resolved in constructor argument order, repository first. A new use case is
    // built on every call; whether the repositories themselves are shared depends on how their
    // providers are scoped.
    return newInstance(repositoryProvider.get(), authRepositoryProvider.get());
  }

  public static LogoutForUserSwitchUseCase_Factory create(
      Provider<BitIamRepository> repositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new LogoutForUserSwitchUseCase_Factory(repositoryProvider, authRepositoryProvider);
  }

  public static LogoutForUserSwitchUseCase newInstance(BitIamRepository repository,
      AuthRepository authRepository) {
    return new LogoutForUserSwitchUseCase(repository, authRepository);
  }
}
