/*
 * Builds GetInsurantDocumentUseCase with an InboxRepository. Each time get runs, it takes the
 * repository from the provider stored by create and hands it to newInstance, which calls the
 * constructor.
 */
package com.selrorel.feature.inbox.domain.usecase;

import com.selrorel.feature.inbox.domain.repository.InboxRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetInsurantDocumentUseCase_Factory implements Factory<GetInsurantDocumentUseCase> {
  private final Provider<InboxRepository> repositoryProvider;

  private GetInsurantDocumentUseCase_Factory(Provider<InboxRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetInsurantDocumentUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetInsurantDocumentUseCase_Factory create(
      Provider<InboxRepository> repositoryProvider) {
    return new GetInsurantDocumentUseCase_Factory(repositoryProvider);
  }

  /**
   * Like the email, message and unread-count use cases, this one takes only InboxRepository, so a
   * change to that interface's binding affects all of them.
   */
  public static GetInsurantDocumentUseCase newInstance(InboxRepository repository) {
    return new GetInsurantDocumentUseCase(repository);
  }
}
