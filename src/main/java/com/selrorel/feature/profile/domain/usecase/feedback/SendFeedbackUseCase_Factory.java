/*
 * Builds SendFeedbackUseCase objects from a ProfileRepository and a no-argument function that
 * returns a String, named sentrySendLogFiles. Both providers are resolved on each get() and handed
 * to newInstance in that order.
 */
package com.selrorel.feature.profile.domain.usecase.feedback;

import com.selrorel.feature.profile.domain.repository.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;

public final class SendFeedbackUseCase_Factory implements Factory<SendFeedbackUseCase> {
  private final Provider<ProfileRepository> repositoryProvider;

  /**
   * Supplies the function object itself, not its String result. The function is never invoked in
   * this factory, so any work it does happens later inside the use case, if the use case calls it.
   */
  private final Provider<Function0<String>> sentrySendLogFilesProvider;

  private SendFeedbackUseCase_Factory(Provider<ProfileRepository> repositoryProvider,
      Provider<Function0<String>> sentrySendLogFilesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sentrySendLogFilesProvider = sentrySendLogFilesProvider;
  }

  @Override
  public SendFeedbackUseCase get() {
    return newInstance(repositoryProvider.get(), sentrySendLogFilesProvider.get());
  }

  public static SendFeedbackUseCase_Factory create(Provider<ProfileRepository> repositoryProvider,
      Provider<Function0<String>> sentrySendLogFilesProvider) {
    return new SendFeedbackUseCase_Factory(repositoryProvider, sentrySendLogFilesProvider);
  }

  public static SendFeedbackUseCase newInstance(ProfileRepository repository,
      Function0<String> sentrySendLogFiles) {
    return new SendFeedbackUseCase(repository, sentrySendLogFiles);
  }
}
