/*
 * Builds SickNotesRepositoryImpl objects for Dagger from a Provider of SickNotesRemoteDataSource,
 * which lives in a remote subpackage. create captures the provider, and each get call resolves it
 * and passes the data source to newInstance, which constructs a new repository every time.
 */
package com.selrorel.common.networking.repository.sickNote;

import com.selrorel.common.networking.repository.sickNote.remote.SickNotesRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SickNotesRepositoryImpl_Factory implements Factory<SickNotesRepositoryImpl> {
  private final Provider<SickNotesRemoteDataSource> sickNotesRemoteDataSourceProvider;

  /**
   * Private, so factories come only from create.
   */
  private SickNotesRepositoryImpl_Factory(
      Provider<SickNotesRemoteDataSource> sickNotesRemoteDataSourceProvider) {
    this.sickNotesRemoteDataSourceProvider = sickNotesRemoteDataSourceProvider;
  }

  @Override
  public SickNotesRepositoryImpl get() {
    // Any exception thrown by the provider passes straight through get.
    return newInstance(sickNotesRemoteDataSourceProvider.get());
  }

  public static SickNotesRepositoryImpl_Factory create(
      Provider<SickNotesRemoteDataSource> sickNotesRemoteDataSourceProvider) {
    return new SickNotesRepositoryImpl_Factory(sickNotesRemoteDataSourceProvider);
  }

  /**
   * Lets tests or other wiring build the repository directly from an existing data source.
   */
  public static SickNotesRepositoryImpl newInstance(
      SickNotesRemoteDataSource sickNotesRemoteDataSource) {
    return new SickNotesRepositoryImpl(sickNotesRemoteDataSource);
  }
}
