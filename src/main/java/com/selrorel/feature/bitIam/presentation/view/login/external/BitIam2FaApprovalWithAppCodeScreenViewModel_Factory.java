/*
 * Builds BitIam2FaApprovalWithAppCodeScreenViewModel for Dagger from a single app-code approval
 * use-case provider. create stores the provider. Each get resolves it once and passes the result
 * to newInstance, which constructs a new view model.
 */
package com.selrorel.feature.bitIam.presentation.view.login.external;

import com.selrorel.feature.bitIam.domain.usecases.externalApprove.ApproveExternalStepUpWithAppCodeUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIam2FaApprovalWithAppCodeScreenViewModel_Factory implements Factory<BitIam2FaApprovalWithAppCodeScreenViewModel> {
  /**
   * The use case is held as a provider, so it is looked up on each get rather than once when the
   * factory is created.
   */
  private final Provider<ApproveExternalStepUpWithAppCodeUseCase> approveExternalStepUpWithAppCodeUseCaseProvider;

  private BitIam2FaApprovalWithAppCodeScreenViewModel_Factory(
      Provider<ApproveExternalStepUpWithAppCodeUseCase> approveExternalStepUpWithAppCodeUseCaseProvider) {
    this.approveExternalStepUpWithAppCodeUseCaseProvider = approveExternalStepUpWithAppCodeUseCaseProvider;
  }

  @Override
  public BitIam2FaApprovalWithAppCodeScreenViewModel get() {
    // One provider call per get. If the provider throws, the exception propagates and no view
    // model is built.
    return newInstance(approveExternalStepUpWithAppCodeUseCaseProvider.get());
  }

  public static BitIam2FaApprovalWithAppCodeScreenViewModel_Factory create(
      Provider<ApproveExternalStepUpWithAppCodeUseCase> approveExternalStepUpWithAppCodeUseCaseProvider) {
    return new BitIam2FaApprovalWithAppCodeScreenViewModel_Factory(approveExternalStepUpWithAppCodeUseCaseProvider);
  }

  public static BitIam2FaApprovalWithAppCodeScreenViewModel newInstance(
      ApproveExternalStepUpWithAppCodeUseCase approveExternalStepUpWithAppCodeUseCase) {
    // This always returns a new object, so repeated get calls never share a view model.
    return new BitIam2FaApprovalWithAppCodeScreenViewModel(approveExternalStepUpWithAppCodeUseCase);
  }
}
