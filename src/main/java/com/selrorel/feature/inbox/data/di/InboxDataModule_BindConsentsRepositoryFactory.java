/*
 * Supplies ConsentsRepository by passing the ConsentsRepositoryImpl from its provider to
 * InboxDataModule.INSTANCE.bindConsentsRepository. Each get call draws an implementation from the
 * provider. The static method lets other code apply the same mapping to an instance it already
 * holds.
 */
package com.selrorel.feature.inbox.data.di;

import com.selrorel.feature.inbox.data.repository.ConsentsRepositoryImpl;
import com.selrorel.feature.inbox.domain.repository.ConsentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InboxDataModule_BindConsentsRepositoryFactory implements Factory<ConsentsRepository> {
  private final Provider<ConsentsRepositoryImpl> consentsRepositoryImplProvider;

  private InboxDataModule_BindConsentsRepositoryFactory(
      Provider<ConsentsRepositoryImpl> consentsRepositoryImplProvider) {
    this.consentsRepositoryImplProvider = consentsRepositoryImplProvider;
  }

  @Override
  public ConsentsRepository get() {
    return bindConsentsRepository(consentsRepositoryImplProvider.get());
  }

  public static InboxDataModule_BindConsentsRepositoryFactory create(
      Provider<ConsentsRepositoryImpl> consentsRepositoryImplProvider) {
    return new InboxDataModule_BindConsentsRepositoryFactory(consentsRepositoryImplProvider);
  }

  public static ConsentsRepository bindConsentsRepository(ConsentsRepositoryImpl impl) {
    // checkNotNullFromProvides throws if the module method returns null, so a null never reaches
    // consumers such as InboxRepositoryImpl or CheckInboxStateUseCase.
    return Preconditions.checkNotNullFromProvides(InboxDataModule.INSTANCE.bindConsentsRepository(impl));
  }
}
