/*
 * Builds CheckInboxStateUseCase. Unlike the other inbox use-case factories here, it depends on
 * ConsentsRepository rather than InboxRepository. create stores the provider, and get reads it
 * once per call before invoking newInstance.
 */
package com.selrorel.feature.inbox.domain.usecase;

import com.selrorel.feature.inbox.domain.repository.ConsentsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckInboxStateUseCase_Factory implements Factory<CheckInboxStateUseCase> {
  private final Provider<ConsentsRepository> repositoryProvider;

  private CheckInboxStateUseCase_Factory(Provider<ConsentsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckInboxStateUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static CheckInboxStateUseCase_Factory create(
      Provider<ConsentsRepository> repositoryProvider) {
    return new CheckInboxStateUseCase_Factory(repositoryProvider);
  }

  public static CheckInboxStateUseCase newInstance(ConsentsRepository repository) {
    return new CheckInboxStateUseCase(repository);
  }
}
