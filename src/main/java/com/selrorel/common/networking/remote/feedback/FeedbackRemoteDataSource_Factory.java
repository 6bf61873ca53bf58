/*
 * Builds FeedbackRemoteDataSource objects for Dagger from a FeedbackApi provider and a
 * SessionManager provider, both captured by create. Each get call resolves the api first and the
 * session manager second, then passes both to newInstance, which constructs a new data source.
 */
package com.selrorel.common.networking.remote.feedback;

import com.selrorel.common.core.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedbackRemoteDataSource_Factory implements Factory<FeedbackRemoteDataSource> {
  private final Provider<FeedbackApi> feedbackApiProvider;
  private final Provider<SessionManager> sessionManagerProvider;

  private FeedbackRemoteDataSource_Factory(
      Provider<FeedbackApi> feedbackApiProvider, Provider<SessionManager> sessionManagerProvider) {
    this.feedbackApiProvider = feedbackApiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public FeedbackRemoteDataSource get() {
    // The api provider is called before the session manager provider because Java evaluates
    // arguments from left to right.
    return newInstance(feedbackApiProvider.get(), sessionManagerProvider.get());
  }

  public static FeedbackRemoteDataSource_Factory create(
      Provider<FeedbackApi> feedbackApiProvider, Provider<SessionManager> sessionManagerProvider) {
    return new FeedbackRemoteDataSource_Factory(feedbackApiProvider, sessionManagerProvider);
  }

  /**
   * Builds the data source directly when the api and session manager are already available.
   */
  public static FeedbackRemoteDataSource newInstance(
      FeedbackApi feedbackApi, SessionManager sessionManager) {
    return new FeedbackRemoteDataSource(feedbackApi, sessionManager);
  }
}
