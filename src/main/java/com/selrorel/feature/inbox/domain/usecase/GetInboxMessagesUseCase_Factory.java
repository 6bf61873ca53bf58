/*
 * Builds GetInboxMessagesUseCase around InboxRepository. create wraps the provider, get reads it
 * once per call, and newInstance constructs the use case, so each get yields a new use-case
 * object.
 */
package com.selrorel.feature.inbox.domain.usecase;

import com.selrorel.feature.inbox.domain.repository.InboxRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetInboxMessagesUseCase_Factory implements Factory<GetInboxMessagesUseCase> {
  private final Provider<InboxRepository> repositoryProvider;

  private GetInboxMessagesUseCase_Factory(Provider<InboxRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetInboxMessagesUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetInboxMessagesUseCase_Factory create(
      Provider<InboxRepository> repositoryProvider) {
    return new GetInboxMessagesUseCase_Factory(repositoryProvider);
  }

  public static GetInboxMessagesUseCase newInstance(InboxRepository repository) {
    return new GetInboxMessagesUseCase(repository);
  }
}
