/*
 * Builds the debugging screen view model from eight dependencies: six from the bitIam domain
 * (device security, cache clearing, account reset URI, external approval start, additional app
 * binding URL and the bitIam repository) and two repositories from the inbox feature. create
 * stores one provider per dependency, and get asks all eight in constructor order before
 * newInstance calls the constructor. Each get returns a new view model and requests every
 * dependency at that moment, so a failure in any one provider stops the whole screen model from
 * being built.
 */
package com.selrorel.feature.bitIam.presentation.view.debugging;

import com.selrorel.feature.bitIam.domain.repository.BitIamRepository;
import com.selrorel.feature.bitIam.domain.usecases.ClearCacheUseCase;
import com.selrorel.feature.bitIam.domain.usecases.GetAccountResetUriUseCase;
import com.selrorel.feature.bitIam.domain.usecases.GetDeviceSecurityUseCase;
import com.selrorel.feature.bitIam.domain.usecases.additionalAppBinding.GetAdditionalAppBindingUrlUseCase;
import com.selrorel.feature.bitIam.domain.usecases.externalApprove.StartExternalApprovalRequestUseCase;
import com.selrorel.feature.inbox.domain.repository.ConsentsRepository;
import com.selrorel.feature.inbox.domain.repository.InboxRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIamDebuggingScreenViewModel_Factory implements Factory<BitIamDebuggingScreenViewModel> {
  /**
   * Providers are held in the same order as the constructor's parameters; the factory's
   * constructor only stores them, so building the factory creates none of the dependencies.
   */
  private final Provider<GetDeviceSecurityUseCase> getDeviceSecurityUseCaseProvider;

  private final Provider<ClearCacheUseCase> clearCacheUseCaseProvider;

  private final Provider<GetAccountResetUriUseCase> getAccountResetUriUseCaseProvider;

  private final Provider<BitIamRepository> bitIamRepositoryProvider;

  private final Provider<ConsentsRepository> consentsRepositoryProvider;

  private final Provider<InboxRepository> inboxRepositoryProvider;

  private final Provider<StartExternalApprovalRequestUseCase> startExternalApprovalRequestUseCaseProvider;

  private final Provider<GetAdditionalAppBindingUrlUseCase> getAdditionalAppBindingUrlUseCaseProvider;

  private BitIamDebuggingScreenViewModel_Factory(
      Provider<GetDeviceSecurityUseCase> getDeviceSecurityUseCaseProvider,
      Provider<ClearCacheUseCase> clearCacheUseCaseProvider,
      Provider<GetAccountResetUriUseCase> getAccountResetUriUseCaseProvider,
      Provider<BitIamRepository> bitIamRepositoryProvider,
      Provider<ConsentsRepository> consentsRepositoryProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<StartExternalApprovalRequestUseCase> startExternalApprovalRequestUseCaseProvider,
      Provider<GetAdditionalAppBindingUrlUseCase> getAdditionalAppBindingUrlUseCaseProvider) {
    this.getDeviceSecurityUseCaseProvider = getDeviceSecurityUseCaseProvider;
    this.clearCacheUseCaseProvider = clearCacheUseCaseProvider;
    this.getAccountResetUriUseCaseProvider = getAccountResetUriUseCaseProvider;
    this.bitIamRepositoryProvider = bitIamRepositoryProvider;
    this.consentsRepositoryProvider = consentsRepositoryProvider;
    this.inboxRepositoryProvider = inboxRepositoryProvider;
    this.startExternalApprovalRequestUseCaseProvider = startExternalApprovalRequestUseCaseProvider;
    this.getAdditionalAppBindingUrlUseCaseProvider = getAdditionalAppBindingUrlUseCaseProvider;
  }

  @Override
  public BitIamDebuggingScreenViewModel get() {
    // Values are requested left to right in parameter order, so a provider that throws stops the
    // later ones from being asked.
    return newInstance(getDeviceSecurityUseCaseProvider.get(), clearCacheUseCaseProvider.get(), getAccountResetUriUseCaseProvider.get(), bitIamRepositoryProvider.get(), consentsRepositoryProvider.get(), inboxRepositoryProvider.get(), startExternalApprovalRequestUseCaseProvider.get(), getAdditionalAppBindingUrlUseCaseProvider.get());
  }

  /**
   * Entry point for obtaining a factory; the arguments are only stored, so a provider that cannot
   * yet supply a value causes no error until get runs.
   */
  public static BitIamDebuggingScreenViewModel_Factory create(
      Provider<GetDeviceSecurityUseCase> getDeviceSecurityUseCaseProvider,
      Provider<ClearCacheUseCase> clearCacheUseCaseProvider,
      Provider<GetAccountResetUriUseCase> getAccountResetUriUseCaseProvider,
      Provider<BitIamRepository> bitIamRepositoryProvider,
      Provider<ConsentsRepository> consentsRepositoryProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<StartExternalApprovalRequestUseCase> startExternalApprovalRequestUseCaseProvider,
      Provider<GetAdditionalAppBindingUrlUseCase> getAdditionalAppBindingUrlUseCaseProvider) {
    return new BitIamDebuggingScreenViewModel_Factory(getDeviceSecurityUseCaseProvider, clearCacheUseCaseProvider, getAccountResetUriUseCaseProvider, bitIamRepositoryProvider, consentsRepositoryProvider, inboxRepositoryProvider, startExternalApprovalRequestUseCaseProvider, getAdditionalAppBindingUrlUseCaseProvider);
  }

  /**
   * Direct construction for callers that hold all eight dependencies; this is the only code here
   * that calls the view model constructor, so a change to that constructor's parameters must be
   * mirrored here, in get, in create and in the fields.
   */
  public static BitIamDebuggingScreenViewModel newInstance(
      GetDeviceSecurityUseCase getDeviceSecurityUseCase, ClearCacheUseCase clearCacheUseCase,
      GetAccountResetUriUseCase getAccountResetUriUseCase, BitIamRepository bitIamRepository,
      ConsentsRepository consentsRepository, InboxRepository inboxRepository,
      StartExternalApprovalRequestUseCase startExternalApprovalRequestUseCase,
      GetAdditionalAppBindingUrlUseCase getAdditionalAppBindingUrlUseCase) {
    return new BitIamDebuggingScreenViewModel(getDeviceSecurityUseCase, clearCacheUseCase, getAccountResetUriUseCase, bitIamRepository, consentsRepository, inboxRepository, startExternalApprovalRequestUseCase, getAdditionalAppBindingUrlUseCase);
  }
}
