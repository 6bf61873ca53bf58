/*
 * Builds BitIam2FaApprovalScreenViewModel instances for Dagger from three use-case providers held
 * by the factory. create wraps the providers once. Every later get pulls one value from each
 * provider and hands them to newInstance, which calls the view model constructor. newInstance can
 * also be called directly with ready objects, which skips the providers.
 */
package com.selrorel.feature.bitIam.presentation.view.login.external;

import com.selrorel.feature.bitIam.domain.usecases.externalApprove.ApproveExternalStepUpWithBiometryUseCase;
import com.selrorel.feature.bitIam.domain.usecases.externalApprove.DeclineExternalStepUpUseCase;
import com.selrorel.feature.bitIam.domain.usecases.externalApprove.GetExternalApprovalRequestInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIam2FaApprovalScreenViewModel_Factory implements Factory<BitIam2FaApprovalScreenViewModel> {
  /**
   * The factory keeps providers rather than resolved use cases, so each get asks them again.
   * Whether that yields a fresh or a shared use case depends on the provider's binding, not on
   * this class.
   */
  private final Provider<GetExternalApprovalRequestInfoUseCase> getExternalApprovalRequestInfoUseCaseProvider;

  private final Provider<ApproveExternalStepUpWithBiometryUseCase> approveExternalStepUpWithBiometryUseCaseProvider;

  private final Provider<DeclineExternalStepUpUseCase> declineExternalStepUpUseCaseProvider;

  /**
   * The constructor is private, so instances come only through create, which takes the same three
   * providers in the same order.
   */
  private BitIam2FaApprovalScreenViewModel_Factory(
      Provider<GetExternalApprovalRequestInfoUseCase> getExternalApprovalRequestInfoUseCaseProvider,
      Provider<ApproveExternalStepUpWithBiometryUseCase> approveExternalStepUpWithBiometryUseCaseProvider,
      Provider<DeclineExternalStepUpUseCase> declineExternalStepUpUseCaseProvider) {
    this.getExternalApprovalRequestInfoUseCaseProvider = getExternalApprovalRequestInfoUseCaseProvider;
    this.approveExternalStepUpWithBiometryUseCaseProvider = approveExternalStepUpWithBiometryUseCaseProvider;
    this.declineExternalStepUpUseCaseProvider = declineExternalStepUpUseCaseProvider;
  }

  @Override
  public BitIam2FaApprovalScreenViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in this order:
    // request info, biometric approve, then decline. If a provider throws, construction stops
    // before any view model exists.
    return newInstance(getExternalApprovalRequestInfoUseCaseProvider.get(), approveExternalStepUpWithBiometryUseCaseProvider.get(), declineExternalStepUpUseCaseProvider.get());
  }

  public static BitIam2FaApprovalScreenViewModel_Factory create(
      Provider<GetExternalApprovalRequestInfoUseCase> getExternalApprovalRequestInfoUseCaseProvider,
      Provider<ApproveExternalStepUpWithBiometryUseCase> approveExternalStepUpWithBiometryUseCaseProvider,
      Provider<DeclineExternalStepUpUseCase> declineExternalStepUpUseCaseProvider) {
    return new BitIam2FaApprovalScreenViewModel_Factory(getExternalApprovalRequestInfoUseCaseProvider, approveExternalStepUpWithBiometryUseCaseProvider, declineExternalStepUpUseCaseProvider);
  }

  /**
   * This creates a new view model on every call and caches nothing, so two get calls give two
   * distinct view models.
   */
  public static BitIam2FaApprovalScreenViewModel newInstance(
      GetExternalApprovalRequestInfoUseCase getExternalApprovalRequestInfoUseCase,
      ApproveExternalStepUpWithBiometryUseCase approveExternalStepUpWithBiometryUseCase,
      DeclineExternalStepUpUseCase declineExternalStepUpUseCase) {
    return new BitIam2FaApprovalScreenViewModel(getExternalApprovalRequestInfoUseCase, approveExternalStepUpWithBiometryUseCase, declineExternalStepUpUseCase);
  }
}
