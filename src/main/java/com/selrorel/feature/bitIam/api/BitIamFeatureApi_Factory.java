/*
 * Builds BitIamFeatureApi objects from ten use-case providers. create wraps the providers once.
 * Each later get() call then pulls one value from every provider in field order and passes them by
 * position to newInstance, which calls the BitIamFeatureApi constructor. The factory holds no
 * state beyond the ten final provider references. Whether get() hands out shared or fresh use
 * cases therefore depends on those providers, but the BitIamFeatureApi itself is newly constructed
 * on every call.
 */
package com.selrorel.feature.bitIam.api;

import com.selrorel.feature.bitIam.domain.usecases.biometry.ClearBiometryUseCase;
import com.selrorel.feature.bitIam.domain.usecases.biometry.IsBiometryActiveUseCase;
import com.selrorel.feature.bitIam.domain.usecases.externalApprove.StartExternalApprovalRequestUseCase;
import com.selrorel.feature.bitIam.domain.usecases.identification.GetAccountInformationUseCase;
import com.selrorel.feature.bitIam.domain.usecases.logout.Logout2FaUseCase;
import com.selrorel.feature.bitIam.domain.usecases.session.RefreshAccessTokenUseCase;
import com.selrorel.feature.bitIam.domain.usecases.twoFaLogin.GetAuthenticationTypeUseCase;
import com.selrorel.feature.bitIam.domain.usecases.twoFaLogin.LoginWithBiometryUseCase;
import com.selrorel.feature.bitIam.domain.usecases.url.GetUrlUseCase;
import com.selrorel.feature.bitIam.domain.usecases.userswitch.LogoutForUserSwitchUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implements Dagger's Factory so a component can ask for a BitIamFeatureApi on demand. It keeps no
 * reference to what it returns, so repeated get() calls yield distinct BitIamFeatureApi objects.
 */
public final class BitIamFeatureApi_Factory implements Factory<BitIamFeatureApi> {
  /**
   * The ten provider fields are set once in the constructor and never reassigned. Each one feeds
   * exactly one constructor argument of BitIamFeatureApi, in the order they are declared here.
   */
  private final Provider<StartExternalApprovalRequestUseCase> startExternalApprovalRequestUseCaseProvider;

  private final Provider<GetUrlUseCase> getUrlUseCaseProvider;

  private final Provider<Logout2FaUseCase> logout2FaUseCaseProvider;

  private final Provider<IsBiometryActiveUseCase> isBiometryActiveUseCaseProvider;

  private final Provider<ClearBiometryUseCase> clearBiometryUseCaseProvider;

  private final Provider<RefreshAccessTokenUseCase> refreshAccessTokenUseCaseProvider;

  private final Provider<GetAuthenticationTypeUseCase> getAuthenticationTypeUseCaseProvider;

  /**
   * The field name differs from its type: this provider supplies a LoginWithBiometryUseCase, and
   * it fills the eighth argument of newInstance and of the BitIamFeatureApi constructor.
   */
  private final Provider<LoginWithBiometryUseCase> authenticateWithBiometryUseCaseProvider;

  private final Provider<LogoutForUserSwitchUseCase> logoutForUserSwitchUseCaseProvider;

  private final Provider<GetAccountInformationUseCase> getAccountInformationUseCaseProvider;

  /**
   * Private, so instances only come from create. It stores the providers without calling them, so
   * no use case is obtained until get() runs.
   */
  private BitIamFeatureApi_Factory(
      Provider<StartExternalApprovalRequestUseCase> startExternalApprovalRequestUseCaseProvider,
      Provider<GetUrlUseCase> getUrlUseCaseProvider,
      Provider<Logout2FaUseCase> logout2FaUseCaseProvider,
      Provider<IsBiometryActiveUseCase> isBiometryActiveUseCaseProvider,
      Provider<ClearBiometryUseCase> clearBiometryUseCaseProvider,
      Provider<RefreshAccessTokenUseCase> refreshAccessTokenUseCaseProvider,
      Provider<GetAuthenticationTypeUseCase> getAuthenticationTypeUseCaseProvider,
      Provider<LoginWithBiometryUseCase> authenticateWithBiometryUseCaseProvider,
      Provider<LogoutForUserSwitchUseCase> logoutForUserSwitchUseCaseProvider,
      Provider<GetAccountInformationUseCase> getAccountInformationUseCaseProvider) {
    this.startExternalApprovalRequestUseCaseProvider = startExternalApprovalRequestUseCaseProvider;
    this.getUrlUseCaseProvider = getUrlUseCaseProvider;
    this.logout2FaUseCaseProvider = logout2FaUseCaseProvider;
    this.isBiometryActiveUseCaseProvider = isBiometryActiveUseCaseProvider;
    this.clearBiometryUseCaseProvider = clearBiometryUseCaseProvider;
    this.refreshAccessTokenUseCaseProvider = refreshAccessTokenUseCaseProvider;
    this.getAuthenticationTypeUseCaseProvider = getAuthenticationTypeUseCaseProvider;
    this.authenticateWithBiometryUseCaseProvider = authenticateWithBiometryUseCaseProvider;
    this.logoutForUserSwitchUseCaseProvider = logoutForUserSwitchUseCaseProvider;
    this.getAccountInformationUseCaseProvider = getAccountInformationUseCaseProvider;
  }

  @Override
  public BitIamFeatureApi get() {
    // All ten providers are called left to right in argument order before any BitIamFeatureApi
    // exists. If one provider throws, the providers before it have already been called and no
    // BitIamFeatureApi is produced.
    return newInstance(startExternalApprovalRequestUseCaseProvider.get(), getUrlUseCaseProvider.get(), logout2FaUseCaseProvider.get(), isBiometryActiveUseCaseProvider.get(), clearBiometryUseCaseProvider.get(), refreshAccessTokenUseCaseProvider.get(), getAuthenticationTypeUseCaseProvider.get(), authenticateWithBiometryUseCaseProvider.get(), logoutForUserSwitchUseCaseProvider.get(), getAccountInformationUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the ten providers. It performs no null checks, so a null
   * provider only shows up as a NullPointerException at the first get() call.
   */
  public static BitIamFeatureApi_Factory create(
      Provider<StartExternalApprovalRequestUseCase> startExternalApprovalRequestUseCaseProvider,
      Provider<GetUrlUseCase> getUrlUseCaseProvider,
      Provider<Logout2FaUseCase> logout2FaUseCaseProvider,
      Provider<IsBiometryActiveUseCase> isBiometryActiveUseCaseProvider,
      Provider<ClearBiometryUseCase> clearBiometryUseCaseProvider,
      Provider<RefreshAccessTokenUseCase> refreshAccessTokenUseCaseProvider,
      Provider<GetAuthenticationTypeUseCase> getAuthenticationTypeUseCaseProvider,
      Provider<LoginWithBiometryUseCase> authenticateWithBiometryUseCaseProvider,
      Provider<LogoutForUserSwitchUseCase> logoutForUserSwitchUseCaseProvider,
      Provider<GetAccountInformationUseCase> getAccountInformationUseCaseProvider) {
    return new BitIamFeatureApi_Factory(startExternalApprovalRequestUseCaseProvider, getUrlUseCaseProvider, logout2FaUseCaseProvider, isBiometryActiveUseCaseProvider, clearBiometryUseCaseProvider, refreshAccessTokenUseCaseProvider, getAuthenticationTypeUseCaseProvider, authenticateWithBiometryUseCaseProvider, logoutForUserSwitchUseCaseProvider, getAccountInformationUseCaseProvider);
  }

  /**
   * Lets a caller that already holds the ten use cases build a BitIamFeatureApi without any
   * providers; the arguments pass straight through in the same order. Every parameter has a
   * distinct type, so swapping two of them fails to compile rather than miswiring silently.
   */
  public static BitIamFeatureApi newInstance(
      StartExternalApprovalRequestUseCase startExternalApprovalRequestUseCase,
      GetUrlUseCase getUrlUseCase, Logout2FaUseCase logout2FaUseCase,
      IsBiometryActiveUseCase isBiometryActiveUseCase,
      ClearBiometryUseCase clearBiometryUseCase,
      RefreshAccessTokenUseCase refreshAccessTokenUseCase,
      GetAuthenticationTypeUseCase getAuthenticationTypeUseCase,
      LoginWithBiometryUseCase authenticateWithBiometryUseCase,
      LogoutForUserSwitchUseCase logoutForUserSwitchUseCase,
      GetAccountInformationUseCase getAccountInformationUseCase) {
    return new BitIamFeatureApi(startExternalApprovalRequestUseCase, getUrlUseCase, logout2FaUseCase, isBiometryActiveUseCase, clearBiometryUseCase, refreshAccessTokenUseCase, getAuthenticationTypeUseCase, authenticateWithBiometryUseCase, logoutForUserSwitchUseCase, getAccountInformationUseCase);
  }
}
