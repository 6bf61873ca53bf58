/*
 * Assembles FormsViewModel from fifteen dependencies, among them session, document scanning,
 * backend, profile, bonus, PDF viewing, demo mode, token and privacy-policy-link services.
 * create() places one provider per dependency in private final fields. get() asks every provider
 * for a value and forwards all fifteen results to newInstance(), which calls the FormsViewModel
 * constructor. Arguments are matched by position, but each parameter has a distinct type, so an
 * out-of-order argument fails to compile instead of silently swapping two values.
 */
package com.selrorel.services.viewModels;

import com.selrorel.camera.DocumentScanner;
import com.selrorel.common.core.pdfviewer.PdfViewerService;
import com.selrorel.common.core.session.SessionManager;
import com.selrorel.common.core.util.BuildWrapper;
import com.selrorel.common.core.util.networkConnectivity.NetworkConnectivityServiceImpl;
import com.selrorel.common.coredomain.demoMode.DemoModeState;
import com.selrorel.common.datalocal.services.ServiceRegistry;
import com.selrorel.common.logging.Logger;
import com.selrorel.common.navigation.Navigator;
import com.selrorel.common.networking.BackendConnection;
import com.selrorel.common.networking.auth.token.ZitadelTokenProvider;
import com.selrorel.common.networking.remote.bonus.BonusRepository;
import com.selrorel.common.tracking.TrackingManager;
import com.selrorel.feature.profile.domain.repository.ProfileRepository;
import com.selrorel.feature.profile.domain.usecase.termsOfUseConsent.GetPrivacyPolicyLinkUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FormsViewModel_Factory implements Factory<FormsViewModel> {
  /**
   * Every field holds a provider rather than a value, so nothing is resolved until get() runs, and
   * resolution happens again on each later get().
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DocumentScanner> documentScannerProvider;

  private final Provider<BackendConnection> backendConnectionProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<BonusRepository> bonusRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ServiceRegistry> serviceRegistryProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Typed to the concrete NetworkConnectivityServiceImpl rather than an interface, so the binding
   * graph has to supply a binding for that exact class.
   */
  private final Provider<NetworkConnectivityServiceImpl> networkConnectivityServiceProvider;

  private final Provider<PdfViewerService> pdfViewerServiceProvider;

  private final Provider<DemoModeState> demoModeStateProvider;

  /**
   * Unlike the other fields, this name has no Provider suffix, yet it still holds a Provider of
   * ZitadelTokenProvider, which get() unwraps in the twelfth argument slot.
   */
  private final Provider<ZitadelTokenProvider> zitadelTokenProvider;

  private final Provider<GetPrivacyPolicyLinkUseCase> getPrivacyPolicyLinkUseCaseProvider;

  private final Provider<BuildWrapper> buildWrapperProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Private, so create() is the only way to obtain a factory. The constructor only stores each
   * provider and calls none of them, so no dependency is built here.
   */
  private FormsViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<DocumentScanner> documentScannerProvider,
      Provider<BackendConnection> backendConnectionProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<BonusRepository> bonusRepositoryProvider, Provider<Logger> loggerProvider,
      Provider<ServiceRegistry> serviceRegistryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<NetworkConnectivityServiceImpl> networkConnectivityServiceProvider,
      Provider<PdfViewerService> pdfViewerServiceProvider,
      Provider<DemoModeState> demoModeStateProvider,
      Provider<ZitadelTokenProvider> zitadelTokenProvider,
      Provider<GetPrivacyPolicyLinkUseCase> getPrivacyPolicyLinkUseCaseProvider,
      Provider<BuildWrapper> buildWrapperProvider, Provider<Navigator> navigatorProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.documentScannerProvider = documentScannerProvider;
    this.backendConnectionProvider = backendConnectionProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.bonusRepositoryProvider = bonusRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.serviceRegistryProvider = serviceRegistryProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.networkConnectivityServiceProvider = networkConnectivityServiceProvider;
    this.pdfViewerServiceProvider = pdfViewerServiceProvider;
    this.demoModeStateProvider = demoModeStateProvider;
    this.zitadelTokenProvider = zitadelTokenProvider;
    this.getPrivacyPolicyLinkUseCaseProvider = getPrivacyPolicyLinkUseCaseProvider;
    this.buildWrapperProvider = buildWrapperProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public FormsViewModel get() {
    // Each call evaluates the fifteen providers left to right and builds a new FormsViewModel. If
    // any provider throws, the exception propagates and no view model is returned.
    return newInstance(sessionManagerProvider.get(), documentScannerProvider.get(), backendConnectionProvider.get(), profileRepositoryProvider.get(), bonusRepositoryProvider.get(), loggerProvider.get(), serviceRegistryProvider.get(), trackingManagerProvider.get(), networkConnectivityServiceProvider.get(), pdfViewerServiceProvider.get(), demoModeStateProvider.get(), zitadelTokenProvider.get(), getPrivacyPolicyLinkUseCaseProvider.get(), buildWrapperProvider.get(), navigatorProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the parameterless factories that share one
   * instance. A null provider is stored as given and only fails with a NullPointerException once
   * get() calls it.
   */
  public static FormsViewModel_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<DocumentScanner> documentScannerProvider,
      Provider<BackendConnection> backendConnectionProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<BonusRepository> bonusRepositoryProvider, Provider<Logger> loggerProvider,
      Provider<ServiceRegistry> serviceRegistryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<NetworkConnectivityServiceImpl> networkConnectivityServiceProvider,
      Provider<PdfViewerService> pdfViewerServiceProvider,
      Provider<DemoModeState> demoModeStateProvider,
      Provider<ZitadelTokenProvider> zitadelTokenProvider,
      Provider<GetPrivacyPolicyLinkUseCase> getPrivacyPolicyLinkUseCaseProvider,
      Provider<BuildWrapper> buildWrapperProvider, Provider<Navigator> navigatorProvider) {
    return new FormsViewModel_Factory(sessionManagerProvider, documentScannerProvider, backendConnectionProvider, profileRepositoryProvider, bonusRepositoryProvider, loggerProvider, serviceRegistryProvider, trackingManagerProvider, networkConnectivityServiceProvider, pdfViewerServiceProvider, demoModeStateProvider, zitadelTokenProvider, getPrivacyPolicyLinkUseCaseProvider, buildWrapperProvider, navigatorProvider);
  }

  /**
   * Builds a FormsViewModel from values that are already resolved, without any provider. get()
   * uses it after unwrapping each provider, and a caller that already holds all fifteen objects
   * can call it directly.
   */
  public static FormsViewModel newInstance(SessionManager sessionManager,
      DocumentScanner documentScanner, BackendConnection backendConnection,
      ProfileRepository profileRepository, BonusRepository bonusRepository, Logger logger,
      ServiceRegistry serviceRegistry, TrackingManager trackingManager,
      NetworkConnectivityServiceImpl networkConnectivityService, PdfViewerService pdfViewerService,
      DemoModeState demoModeState, ZitadelTokenProvider zitadelTokenProvider,
      GetPrivacyPolicyLinkUseCase getPrivacyPolicyLinkUseCase, BuildWrapper buildWrapper,
      Navigator navigator) {
    return new FormsViewModel(sessionManager, documentScanner, backendConnection, profileRepository, bonusRepository, logger, serviceRegistry, trackingManager, networkConnectivityService, pdfViewerService, demoModeState, zitadelTokenProvider, getPrivacyPolicyLinkUseCase, buildWrapper, navigator);
  }
}
