/*
 * Builds BitIam2FaAdditionalAppBindingScreenViewModel instances from four use cases: start,
 * approval polling, bind and cancel of an additional app binding. create stores one provider per
 * use case without resolving any of them. Each get call resolves all four providers in a fixed
 * order and passes the results to newInstance, which forwards them positionally to the view model
 * constructor. No state is kept between calls, so each get returns a new view model with whatever
 * the providers hand out at that moment.
 */
package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding;

import com.selrorel.feature.bitIam.domain.usecases.additionalAppBinding.BindAdditionalAppUseCase;
import com.selrorel.feature.bitIam.domain.usecases.additionalAppBinding.CancelAdditionalAppBindingUseCase;
import com.selrorel.feature.bitIam.domain.usecases.additionalAppBinding.PollAdditionalAppBindingApprovalUseCase;
import com.selrorel.feature.bitIam.domain.usecases.additionalAppBinding.StartAdditionalAppBindingUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BitIam2FaAdditionalAppBindingScreenViewModel_Factory implements Factory<BitIam2FaAdditionalAppBindingScreenViewModel> {
  /**
   * Every provider field is final and set once by the private constructor, so the set of
   * dependencies cannot change after create.
   */
  private final Provider<StartAdditionalAppBindingUseCase> startAdditionalAppBindingUseCaseProvider;

  private final Provider<PollAdditionalAppBindingApprovalUseCase> pollAdditionalAppBindingApprovalUseCaseProvider;

  private final Provider<BindAdditionalAppUseCase> bindAdditionalAppUseCaseProvider;

  private final Provider<CancelAdditionalAppBindingUseCase> cancelAdditionalAppBindingUseCaseProvider;

  /**
   * Parameter order here, in create and in newInstance must stay the same: start, poll, bind,
   * cancel. The four types differ, so a mismatch fails to compile rather than silently swapping
   * use cases.
   */
  private BitIam2FaAdditionalAppBindingScreenViewModel_Factory(
      Provider<StartAdditionalAppBindingUseCase> startAdditionalAppBindingUseCaseProvider,
      Provider<PollAdditionalAppBindingApprovalUseCase> pollAdditionalAppBindingApprovalUseCaseProvider,
      Provider<BindAdditionalAppUseCase> bindAdditionalAppUseCaseProvider,
      Provider<CancelAdditionalAppBindingUseCase> cancelAdditionalAppBindingUseCaseProvider) {
    this.startAdditionalAppBindingUseCaseProvider = startAdditionalAppBindingUseCaseProvider;
    this.pollAdditionalAppBindingApprovalUseCaseProvider = pollAdditionalAppBindingApprovalUseCaseProvider;
    this.bindAdditionalAppUseCaseProvider = bindAdditionalAppUseCaseProvider;
    this.cancelAdditionalAppBindingUseCaseProvider = cancelAdditionalAppBindingUseCaseProvider;
  }

  @Override
  public BitIam2FaAdditionalAppBindingScreenViewModel get() {
    // All four providers are resolved on every call, even if the view model later uses only some
    // of them; a failing provider stops the view model from being built.
    return newInstance(startAdditionalAppBindingUseCaseProvider.get(), pollAdditionalAppBindingApprovalUseCaseProvider.get(), bindAdditionalAppUseCaseProvider.get(), cancelAdditionalAppBindingUseCaseProvider.get());
  }

  /**
   * The private constructor makes create the only way to get a factory; it only stores the four
   * providers.
   */
  public static BitIam2FaAdditionalAppBindingScreenViewModel_Factory create(
      Provider<StartAdditionalAppBindingUseCase> startAdditionalAppBindingUseCaseProvider,
      Provider<PollAdditionalAppBindingApprovalUseCase> pollAdditionalAppBindingApprovalUseCaseProvider,
      Provider<BindAdditionalAppUseCase> bindAdditionalAppUseCaseProvider,
      Provider<CancelAdditionalAppBindingUseCase> cancelAdditionalAppBindingUseCaseProvider) {
    return new BitIam2FaAdditionalAppBindingScreenViewModel_Factory(startAdditionalAppBindingUseCaseProvider, pollAdditionalAppBindingApprovalUseCaseProvider, bindAdditionalAppUseCaseProvider, cancelAdditionalAppBindingUseCaseProvider);
  }

  /**
   * Static, so tests or other callers with four ready use cases can build the view model without
   * providers.
   */
  public static BitIam2FaAdditionalAppBindingScreenViewModel newInstance(
      StartAdditionalAppBindingUseCase startAdditionalAppBindingUseCase,
      PollAdditionalAppBindingApprovalUseCase pollAdditionalAppBindingApprovalUseCase,
      BindAdditionalAppUseCase bindAdditionalAppUseCase,
      CancelAdditionalAppBindingUseCase cancelAdditionalAppBindingUseCase) {
    return new BitIam2FaAdditionalAppBindingScreenViewModel(startAdditionalAppBindingUseCase, pollAdditionalAppBindingApprovalUseCase, bindAdditionalAppUseCase, cancelAdditionalAppBindingUseCase);
  }
}
