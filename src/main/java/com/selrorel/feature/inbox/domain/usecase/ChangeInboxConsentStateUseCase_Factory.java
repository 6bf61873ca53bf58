/*
 * Builds ChangeInboxConsentStateUseCase over the InboxRepository interface. create stores the
 * repository provider, and each get fetches one repository and passes it to newInstance, which
 * calls the use-case constructor.
 */
package com.selrorel.feature.inbox.domain.usecase;

import com.selrorel.feature.inbox.domain.repository.InboxRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChangeInboxConsentStateUseCase_Factory implements Factory<ChangeInboxConsentStateUseCase> {
  private final Provider<InboxRepository> repositoryProvider;

  private ChangeInboxConsentStateUseCase_Factory(
      Provider<InboxRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChangeInboxConsentStateUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ChangeInboxConsentStateUseCase_Factory create(
      Provider<InboxRepository> repositoryProvider) {
    return new ChangeInboxConsentStateUseCase_Factory(repositoryProvider);
  }

  /**
   * Takes the interface, so any InboxRepository, including the one InboxDataModule supplies, can
   * be passed in.
   */
  public static ChangeInboxConsentStateUseCase newInstance(InboxRepository repository) {
    return new ChangeInboxConsentStateUseCase(repository);
  }
}
