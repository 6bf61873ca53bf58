/*
 * Builds GetDeviceSecurityUseCase objects for Dagger from an AuthRepository provider, rather than
 * the BitIamRepository that several of the other use case factories here take.
 */
package com.selrorel.feature.bitIam.domain.usecases;

import com.selrorel.feature.bitIam.domain.repository.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetDeviceSecurityUseCase_Factory implements Factory<GetDeviceSecurityUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private GetDeviceSecurityUseCase_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  /**
   * Each call resolves the AuthRepository provider anew and constructs a new use case through
   * newInstance, so this factory does not share instances between calls.
   */
  @Override
  public GetDeviceSecurityUseCase get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static GetDeviceSecurityUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new GetDeviceSecurityUseCase_Factory(authRepositoryProvider);
  }

  public static GetDeviceSecurityUseCase newInstance(AuthRepository authRepository) {
    return new GetDeviceSecurityUseCase(authRepository);
  }
}
