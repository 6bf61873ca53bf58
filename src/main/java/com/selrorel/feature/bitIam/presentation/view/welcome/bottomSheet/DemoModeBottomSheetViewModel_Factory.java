/*
 * Builds DemoModeBottomSheetViewModel instances. create wraps the two use-case providers in a
 * factory. Each get call then pulls one value from both providers and hands them to newInstance,
 * which calls the view model constructor. newInstance is static, so code that already holds both
 * use cases can build the view model without a factory.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet;

import com.selrorel.feature.bitIam.domain.usecases.demoMode.SetDemoModePartnerIdUseCase;
import com.selrorel.feature.bitIam.domain.usecases.demoMode.SetDemoModeUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DemoModeBottomSheetViewModel_Factory implements Factory<DemoModeBottomSheetViewModel> {
  private final Provider<SetDemoModeUseCase> setDemoModeUseCaseProvider;

  private final Provider<SetDemoModePartnerIdUseCase> setDemoModePartnerIdUseCaseProvider;

  private DemoModeBottomSheetViewModel_Factory(
      Provider<SetDemoModeUseCase> setDemoModeUseCaseProvider,
      Provider<SetDemoModePartnerIdUseCase> setDemoModePartnerIdUseCaseProvider) {
    this.setDemoModeUseCaseProvider = setDemoModeUseCaseProvider;
    this.setDemoModePartnerIdUseCaseProvider = setDemoModePartnerIdUseCaseProvider;
  }

  @Override
  public DemoModeBottomSheetViewModel get() {
    // Providers are asked in constructor-argument order, set-demo-mode first and partner id
    // second. Whether each call yields a new or a shared use case depends on how the provider
    // itself is scoped.
    return newInstance(setDemoModeUseCaseProvider.get(), setDemoModePartnerIdUseCaseProvider.get());
  }

  public static DemoModeBottomSheetViewModel_Factory create(
      Provider<SetDemoModeUseCase> setDemoModeUseCaseProvider,
      Provider<SetDemoModePartnerIdUseCase> setDemoModePartnerIdUseCaseProvider) {
    return new DemoModeBottomSheetViewModel_Factory(setDemoModeUseCaseProvider, setDemoModePartnerIdUseCaseProvider);
  }

  public static DemoModeBottomSheetViewModel newInstance(SetDemoModeUseCase setDemoModeUseCase,
      SetDemoModePartnerIdUseCase setDemoModePartnerIdUseCase) {
    return new DemoModeBottomSheetViewModel(setDemoModeUseCase, setDemoModePartnerIdUseCase);
  }
}
