/*
 * Builds BonusRepositoryImpl for the Dagger graph from a single BonusRemoteDataSource dependency.
 * get() pulls the data source from its provider and passes it to newInstance, which calls the
 * constructor with no null check.
 */
package com.selrorel.common.networking.remote.bonus;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BonusRepositoryImpl_Factory implements Factory<BonusRepositoryImpl> {
  private final Provider<BonusRemoteDataSource> bonusRemoteDataSourceProvider;

  private BonusRepositoryImpl_Factory(
      Provider<BonusRemoteDataSource> bonusRemoteDataSourceProvider) {
    this.bonusRemoteDataSourceProvider = bonusRemoteDataSourceProvider;
  }

  @Override
  public BonusRepositoryImpl get() {
    // A new repository is created on each call, wrapping whatever data source the provider returns
    // at that moment.
    return newInstance(bonusRemoteDataSourceProvider.get());
  }

  public static BonusRepositoryImpl_Factory create(
      Provider<BonusRemoteDataSource> bonusRemoteDataSourceProvider) {
    return new BonusRepositoryImpl_Factory(bonusRemoteDataSourceProvider);
  }

  public static BonusRepositoryImpl newInstance(BonusRemoteDataSource bonusRemoteDataSource) {
    return new BonusRepositoryImpl(bonusRemoteDataSource);
  }
}
