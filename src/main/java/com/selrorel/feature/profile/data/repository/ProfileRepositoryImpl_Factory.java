/*
 * Creates ProfileRepositoryImpl objects from a profile remote data source and a feedback remote
 * data source. The factory keeps one provider for each source. get() resolves both on every call
 * before handing them to newInstance, so each call builds a new repository.
 */
package com.selrorel.feature.profile.data.repository;

import com.selrorel.common.networking.remote.feedback.FeedbackRemoteDataSource;
import com.selrorel.common.networking.remote.insurants.ProfileRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileRepositoryImpl_Factory implements Factory<ProfileRepositoryImpl> {
  private final Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider;

  private final Provider<FeedbackRemoteDataSource> feedbackRemoteDataSourceProvider;

  private ProfileRepositoryImpl_Factory(
      Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider,
      Provider<FeedbackRemoteDataSource> feedbackRemoteDataSourceProvider) {
    this.profileRemoteDataSourceProvider = profileRemoteDataSourceProvider;
    this.feedbackRemoteDataSourceProvider = feedbackRemoteDataSourceProvider;
  }

  @Override
  public ProfileRepositoryImpl get() {
    // The profile source is resolved before the feedback source. Both are fetched again on each
    // call, so the repository receives whatever each provider returns at that moment.
    return newInstance(profileRemoteDataSourceProvider.get(), feedbackRemoteDataSourceProvider.get());
  }

  public static ProfileRepositoryImpl_Factory create(
      Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider,
      Provider<FeedbackRemoteDataSource> feedbackRemoteDataSourceProvider) {
    return new ProfileRepositoryImpl_Factory(profileRemoteDataSourceProvider, feedbackRemoteDataSourceProvider);
  }

  /**
   * Takes already-built sources in constructor order. No provider is involved.
   */
  public static ProfileRepositoryImpl newInstance(
      ProfileRemoteDataSource profileRemoteDataSource,
      FeedbackRemoteDataSource feedbackRemoteDataSource) {
    return new ProfileRepositoryImpl(profileRemoteDataSource, feedbackRemoteDataSource);
  }
}
