/*
 * Builds InboxRepositoryImpl from three dependencies: the inbox and profile remote data sources,
 * and a ConsentsRepository. create keeps one provider per dependency, and get reads all three in
 * constructor order and passes them to newInstance. The repository depends on the
 * ConsentsRepository interface, the type that InboxDataModule_BindConsentsRepositoryFactory maps
 * ConsentsRepositoryImpl onto, so InboxRepository sits on top of the consents layer.
 */
package com.selrorel.feature.inbox.data.repository;

import com.selrorel.common.networking.remote.documents.InboxRemoteDataSource;
import com.selrorel.common.networking.remote.insurants.ProfileRemoteDataSource;
import com.selrorel.feature.inbox.domain.repository.ConsentsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InboxRepositoryImpl_Factory implements Factory<InboxRepositoryImpl> {
  private final Provider<InboxRemoteDataSource> inboxRemoteDataSourceProvider;

  private final Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider;

  private final Provider<ConsentsRepository> consentsRepositoryProvider;

  private InboxRepositoryImpl_Factory(Provider<InboxRemoteDataSource> inboxRemoteDataSourceProvider,
      Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider,
      Provider<ConsentsRepository> consentsRepositoryProvider) {
    this.inboxRemoteDataSourceProvider = inboxRemoteDataSourceProvider;
    this.profileRemoteDataSourceProvider = profileRemoteDataSourceProvider;
    this.consentsRepositoryProvider = consentsRepositoryProvider;
  }

  @Override
  public InboxRepositoryImpl get() {
    // get itself always constructs a new InboxRepositoryImpl. Any reuse has to come from whatever
    // wraps this factory.
    return newInstance(inboxRemoteDataSourceProvider.get(), profileRemoteDataSourceProvider.get(), consentsRepositoryProvider.get());
  }

  public static InboxRepositoryImpl_Factory create(
      Provider<InboxRemoteDataSource> inboxRemoteDataSourceProvider,
      Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider,
      Provider<ConsentsRepository> consentsRepositoryProvider) {
    return new InboxRepositoryImpl_Factory(inboxRemoteDataSourceProvider, profileRemoteDataSourceProvider, consentsRepositoryProvider);
  }

  /**
   * Parameters follow the constructor's order: inbox source, then profile source, then consents
   * repository. get passes its provider values in this same order.
   */
  public static InboxRepositoryImpl newInstance(InboxRemoteDataSource inboxRemoteDataSource,
      ProfileRemoteDataSource profileRemoteDataSource, ConsentsRepository consentsRepository) {
    return new InboxRepositoryImpl(inboxRemoteDataSource, profileRemoteDataSource, consentsRepository);
  }
}
