/*
 * Builds GetInboxUnreadCountUseCase with an InboxRepository. The factory holds only the provider,
 * so no repository is fetched until get runs; each get then passes one fetched repository to
 * newInstance.
 */
package com.selrorel.feature.inbox.domain.usecase;

import com.selrorel.feature.inbox.domain.repository.InboxRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetInboxUnreadCountUseCase_Factory implements Factory<GetInboxUnreadCountUseCase> {
  private final Provider<InboxRepository> repositoryProvider;

  private GetInboxUnreadCountUseCase_Factory(Provider<InboxRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetInboxUnreadCountUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetInboxUnreadCountUseCase_Factory create(
      Provider<InboxRepository> repositoryProvider) {
    return new GetInboxUnreadCountUseCase_Factory(repositoryProvider);
  }

  /**
   * Static constructor call, shared by get and by callers that already hold a repository.
   */
  public static GetInboxUnreadCountUseCase newInstance(InboxRepository repository) {
    return new GetInboxUnreadCountUseCase(repository);
  }
}
