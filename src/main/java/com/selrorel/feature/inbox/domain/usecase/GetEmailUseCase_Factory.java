/*
 * Builds GetEmailUseCase from an InboxRepository. Each get takes one repository from the stored
 * provider and passes it to newInstance, which calls the constructor. Because the constructor is
 * private, create is the only way to obtain a factory.
 */
package com.selrorel.feature.inbox.domain.usecase;

import com.selrorel.feature.inbox.domain.repository.InboxRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetEmailUseCase_Factory implements Factory<GetEmailUseCase> {
  private final Provider<InboxRepository> repositoryProvider;

  private GetEmailUseCase_Factory(Provider<InboxRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetEmailUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetEmailUseCase_Factory create(Provider<InboxRepository> repositoryProvider) {
    return new GetEmailUseCase_Factory(repositoryProvider);
  }

  public static GetEmailUseCase newInstance(InboxRepository repository) {
    return new GetEmailUseCase(repository);
  }
}
