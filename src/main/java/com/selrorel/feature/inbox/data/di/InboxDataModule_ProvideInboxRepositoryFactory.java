/*
 * Supplies InboxRepository by handing the InboxRepositoryImpl from its provider to
 * InboxDataModule.INSTANCE.provideInboxRepository. It follows the same create, get and static-call
 * pattern as the consents binding.
 */
package com.selrorel.feature.inbox.data.di;

import com.selrorel.feature.inbox.data.repository.InboxRepositoryImpl;
import com.selrorel.feature.inbox.domain.repository.InboxRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InboxDataModule_ProvideInboxRepositoryFactory implements Factory<InboxRepository> {
  private final Provider<InboxRepositoryImpl> inboxRepositoryImplProvider;

  private InboxDataModule_ProvideInboxRepositoryFactory(
      Provider<InboxRepositoryImpl> inboxRepositoryImplProvider) {
    this.inboxRepositoryImplProvider = inboxRepositoryImplProvider;
  }

  @Override
  public InboxRepository get() {
    return provideInboxRepository(inboxRepositoryImplProvider.get());
  }

  public static InboxDataModule_ProvideInboxRepositoryFactory create(
      Provider<InboxRepositoryImpl> inboxRepositoryImplProvider) {
    return new InboxDataModule_ProvideInboxRepositoryFactory(inboxRepositoryImplProvider);
  }

  public static InboxRepository provideInboxRepository(InboxRepositoryImpl impl) {
    // A null result from the module method is rejected here with an exception, rather than passed
    // on to the inbox use cases that take InboxRepository.
    return Preconditions.checkNotNullFromProvides(InboxDataModule.INSTANCE.provideInboxRepository(impl));
  }
}
