/*
 * Builds the IAM SDK's object graph once, at construction, and then forwards every IamModule call
 * to a single AccessTokenProcessor delegate. The init block creates the auth state store, an
 * AppAuth AuthorizationService and an IamAuthManager. It then creates one IamHttpClient, which the
 * API, ident and PAR clients and the delegate all share. The IamConfig.allowIamHttp() flag decides
 * both whether AppAuth checks the issuer for HTTPS and which connection builder is used. Only the
 * eGK and eID authentication paths run checks of their own before forwarding; all other overrides
 * pass their arguments and results through unchanged.
 */
package com.teltalio.epa.iam.sdk.api.impl

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.teltalio.epa.iam.sdk.R
import com.teltalio.epa.iam.sdk.SdkContextIdProvider
import com.teltalio.epa.iam.sdk.api.IamConfig
import com.teltalio.epa.iam.sdk.api.IamModule
import com.teltalio.epa.iam.sdk.api.TokenAudience
import com.teltalio.epa.iam.sdk.exception.IamAuthenticationTypeNotAllowedException
import com.teltalio.epa.iam.sdk.model.AccountConsoleQueryParams
import com.teltalio.epa.iam.sdk.model.AccountInformation
import com.teltalio.epa.iam.sdk.model.AdditionalAppBindingPollResult
import com.teltalio.epa.iam.sdk.model.AdditionalAppBindingRequest
import com.teltalio.epa.iam.sdk.model.AppCode
import com.teltalio.epa.iam.sdk.model.CardInfo
import com.teltalio.epa.iam.sdk.model.DeviceIdentifier
import com.teltalio.epa.iam.sdk.model.IamAppBindingExpirationTime
import com.teltalio.epa.iam.sdk.model.IamConsentClaim
import com.teltalio.epa.iam.sdk.model.IamGematikLoaSubstantialConsentInfo
import com.teltalio.epa.iam.sdk.model.IamSidpConsent
import com.teltalio.epa.iam.sdk.model.IamSidpConsentScope
import com.teltalio.epa.iam.sdk.model.IamSidpGiveConsentResult
import com.teltalio.epa.iam.sdk.model.IamSidpParMessage
import com.teltalio.epa.iam.sdk.model.IamUserActionMessage
import com.teltalio.epa.iam.sdk.model.IamWellKnownMetadata
import com.teltalio.epa.iam.sdk.model.InsuranceLetterIdentInformation
import com.teltalio.epa.iam.sdk.model.JTI
import com.teltalio.epa.iam.sdk.model.KVNR
import com.teltalio.epa.iam.sdk.model.MigrateIdentificationData
import com.teltalio.epa.iam.sdk.model.SignatureResult
import com.teltalio.epa.iam.sdk.model.ident.IamIdentOptions
import com.teltalio.epa.iam.sdk.model.ident.IamIdentType
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAContext
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus
import com.teltalio.epa.iam.sdk.model.twofa.IamAcrValue
import com.teltalio.epa.iam.sdk.model.twofa.IamAuthenticationResult

import iam.sdk.AccessTokenProcessor
import iam.sdk.AuthStateStore
import iam.sdk.HttpsOnlyConnectionBuilder
import iam.sdk.IamApiClient
import iam.sdk.IamIdentApiClient
import iam.sdk.IamAuthManager
import iam.sdk.IamHttpClient
import iam.sdk.EncryptedObjectProvider
import iam.sdk.KeepSsoSessionAliveReference
import iam.sdk.KvnrSessionFactory
import iam.sdk.ParAuthClient
import iam.sdk.SessionSecretHolder
import iam.sdk.TrustAllConnectionBuilder

import javax.crypto.Cipher

import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import net.openid.appauth.connectivity.ConnectionBuilder

import java.time.LocalDateTime
import java.util.Locale

/** Default implementation of an [IamModule]. **/
class IamModuleImpl(
    private val context: Context,
    private val iamConfig: IamConfig,
    private val contextIdProvider: SdkContextIdProvider
) : IamModule {

    /**
     * Holds the AccessTokenProcessor that does the real work. It is assigned as the last step of
     * init, after all of its collaborators exist, and is never replaced, so every override below
     * reaches the same instance.
     */
    private val delegate: IamModule

    /**
     * Order matters here: each object is built from ones created before it, and the delegate comes
     * last. A new dependency must be created above the point where it is first passed in.
     */
    init {
        // This guard runs before any other object is created. A config flagged as a pen-test build
        // makes construction fail with IllegalStateException, and no store, service or client is
        // built.
        if (iamConfig.isPenTestBuild) {
            throw IllegalStateException("PEN TEST build only allowed in DEBUG builds")
        }

        val authStateStore = AuthStateStore(context)
        // The AuthorizationService gets its own connection builder from getConnectionBuilder().
        // IamAuthManager below gets a second, separate builder from the same method, and both
        // follow the same allowIamHttp() rule.
        val authorizationService = createAuthorizationService()
        val iamAuthManager = IamAuthManager(
            context,
            iamConfig,
            authStateStore,
            authorizationService,
            getConnectionBuilder(),
            contextIdProvider
        )

        // Resolved once from the given context's resources at construction and handed to the HTTP
        // client as its default display error message.
        val defaultDisplayErrorMessage = context.getString(R.string.default_display_exception_error_message)
        // This HTTP client is shared by the API, ident and PAR clients and by the delegate, and it
        // gets the same IamAuthManager the delegate receives. Its last argument wraps this
        // IamModuleImpl instance itself rather than the delegate, which has not been assigned yet
        // at this point in init.
        val iamHttpClient = IamHttpClient(
            iamConfig,
            iamAuthManager, contextIdProvider, defaultDisplayErrorMessage,
            KeepSsoSessionAliveReference(this)
        )

        val encryptedObjectProvider = EncryptedObjectProvider()

        val iamApiClient = IamApiClient(
            context,
            encryptedObjectProvider,
            iamConfig,
            iamHttpClient
        )

        // IamIdentApiClient and ParAuthClient take only the shared HTTP client and the config,
        // unlike IamApiClient, which also needs the Android context and an
        // EncryptedObjectProvider.
        val iamIdentApiClient = IamIdentApiClient(iamHttpClient, iamConfig)

        val parAuthClient = ParAuthClient(iamHttpClient, iamConfig)
        // KvnrSessionFactory and SessionSecretHolder are created here only to be handed to the
        // delegate; nothing else in this class keeps them.
        val kvnrSessionFactory = KvnrSessionFactory(context, iamConfig)
        val sessionSecretHolder = SessionSecretHolder()

        // The delegate receives the very same iamAuthManager and iamHttpClient instances the
        // clients above were built with, plus the contextIdProvider this class was given.
        delegate = AccessTokenProcessor(
            context,
            iamConfig,
            contextIdProvider,
            parAuthClient,
            iamIdentApiClient,
            iamApiClient,
            kvnrSessionFactory,
            sessionSecretHolder,
            iamAuthManager,
            iamHttpClient,
            EncryptedObjectProvider()
        )
    }

    /**
     * Builds AppAuth's AuthorizationService. When allowIamHttp() is true, the issuer HTTPS check
     * is skipped, and the same flag picks the connection builder, so both settings follow one
     * flag.
     */
    private fun createAuthorizationService(): AuthorizationService {
        val appAuthConfigurationBuilder = AppAuthConfiguration.Builder()
            .setSkipIssuerHttpsCheck(iamConfig.allowIamHttp())
        val connectionBuilder = getConnectionBuilder()
        appAuthConfigurationBuilder.setConnectionBuilder(connectionBuilder)
        return AuthorizationService(context, appAuthConfigurationBuilder.build())
    }

    /**
     * Returns a new builder on each call. For example, allowIamHttp() true gives a
     * TrustAllConnectionBuilder and false gives an HttpsOnlyConnectionBuilder, each constructed
     * with the contextIdProvider.
     */
    private fun getConnectionBuilder(): ConnectionBuilder {
        return when {
            iamConfig.allowIamHttp() -> TrustAllConnectionBuilder(contextIdProvider)
            else -> HttpsOnlyConnectionBuilder(contextIdProvider)
        }
    }

    override suspend fun appAuthorization(type: IamIdentType) {
        delegate.appAuthorization(type)
    }

    /**
     * This overload takes the current Iam2FAStatus. The deprecated overload further down takes an
     * Iam2FAContext and goes to the delegate's matching overload.
     */
    override suspend fun cancelStepUp(status: Iam2FAStatus) {
        delegate.cancelStepUp(status)
    }

    /**
     * This overload is keyed by a user action message; a second one further down takes an
     * IamModule.Section. A null queryParams is passed on as null.
     */
    override suspend fun getUserAccountUri(
        actionMessage: IamUserActionMessage,
        queryParams: AccountConsoleQueryParams?
    ): String {
        return delegate.getUserAccountUri(actionMessage, queryParams)
    }

    override suspend fun authenticateWithAppCode(
        iam2FAStatus: Iam2FAStatus.ReadyForAuthentication,
        appCode: AppCode
    ): IamAuthenticationResult {
        return delegate.authenticateWithAppCode(iam2FAStatus, appCode)
    }

    override suspend fun authenticateWithAppCodeIgnoreConsent(
        iam2FAStatus: Iam2FAStatus.ReadyForAuthentication,
        appCode: AppCode
    ): IamAuthenticationResult {
        return delegate.authenticateWithAppCodeIgnoreConsent(iam2FAStatus, appCode)
    }

    override suspend fun authenticateWithBiometrics(
        iam2FAStatus: Iam2FAStatus.ReadyForAuthentication,
        cipher: Cipher
    ): IamAuthenticationResult {
        return delegate.authenticateWithBiometrics(iam2FAStatus, cipher)
    }

    override suspend fun authenticateWithEgk(
        iam2FAStatus: Iam2FAStatus.ReadyForAuthentication,
        signatureResult: SignatureResult
    ): IamAuthenticationResult {
        // eGK is refused only when both conditions hold: the action token's type is
        // "iam-authorize" and the context is not a PAR message. For example, type "iam-authorize"
        // with an Iam2FAContext.ParMessage context is forwarded, while the same type with any
        // other context throws IamAuthenticationTypeNotAllowedException before the delegate is
        // called. Any other token type is forwarded regardless of context.
        if (iam2FAStatus.context !is Iam2FAContext.ParMessage && iam2FAStatus.actionToken.type == "iam-authorize") {
            throw IamAuthenticationTypeNotAllowedException("Authentication type eGK is not allowed for transactional 2FA")
        }
        return delegate.authenticateWithEgk(iam2FAStatus, signatureResult)
    }

    override suspend fun authenticateWithEid(
        iam2FAStatus: Iam2FAStatus.ReadyForAuthentication,
        resultToken: String
    ): IamAuthenticationResult {
        // Stricter than the eGK check: eID is refused for every "iam-authorize" token, even with a
        // PAR message context. The exception is thrown before any call reaches the delegate.
        if (iam2FAStatus.actionToken.type == "iam-authorize") {
            throw IamAuthenticationTypeNotAllowedException("Authentication type eID is not allowed for transactional 2FA")
        }
        return delegate.authenticateWithEid(iam2FAStatus, resultToken)
    }

    override suspend fun authenticateWithSso(
        iam2FAStatus: Iam2FAStatus.ReadyForAuthentication
    ): IamAuthenticationResult {
        return delegate.authenticateWithSso(iam2FAStatus)
    }

    /**
     * Needs an extra actionToken compared with bindInitialApp. Both accept only a
     * ReadyForAppBinding status, which the compiler enforces, and return whatever next status the
     * delegate produces.
     */
    override suspend fun bindAdditionalApp(
        iam2FAStatus: Iam2FAStatus.ReadyForAppBinding,
        actionToken: String,
        deviceDescription: String
    ): Iam2FAStatus {
        return delegate.bindAdditionalApp(iam2FAStatus, actionToken, deviceDescription)
    }

    override suspend fun bindInitialApp(
        iam2FAStatus: Iam2FAStatus.ReadyForAppBinding,
        deviceDescription: String
    ): Iam2FAStatus {
        return delegate.bindInitialApp(iam2FAStatus, deviceDescription)
    }

    override suspend fun cancelAppBindingApproval(approvalId: String) {
        delegate.cancelAppBindingApproval(approvalId)
    }

    override suspend fun cancelConsent(consent: IamSidpConsent) {
        delegate.cancelConsent(consent)
    }

    @Deprecated(
        message = "Deprecated function, will be removed soon.",
        replaceWith = ReplaceWith("cancelStepUp(status: Iam2FAStatus)")
    )
    /**
     * Kept for callers that still pass an Iam2FAContext. It goes to the delegate's context-based
     * overload and is not converted to the status-based one here.
     */
    override suspend fun cancelStepUp(context: Iam2FAContext) {
        delegate.cancelStepUp(context)
    }

    override suspend fun changeAppCode(oldAppCode: AppCode, newAppCode: AppCode) {
        delegate.changeAppCode(oldAppCode, newAppCode)
    }

    override fun clearCache() {
        delegate.clearCache()
    }

    /**
     * Like clearCache and clearStoredAppCode, this is not a suspend function and can be called
     * outside a coroutine. The flag is passed through unchanged, and what each value clears is
     * decided by the delegate.
     */
    override fun clearLocalAuthInfo(removeLocalDeviceBinding: Boolean) {
        delegate.clearLocalAuthInfo(removeLocalDeviceBinding)
    }

    override fun clearStoredAppCode() {
        delegate.clearStoredAppCode()
    }

    override suspend fun currentAcr(): IamAcrValue {
        return delegate.currentAcr()
    }

    /**
     * Accepts only a ReadyForAppCodeDefinition status. The app code and biometry flag are
     * forwarded together without any checks in this class.
     */
    override suspend fun defineAppCode(
        iam2FAStatus: Iam2FAStatus.ReadyForAppCodeDefinition,
        appCode: AppCode,
        biometryEnabled: Boolean
    ): Iam2FAStatus {
        return delegate.defineAppCode(iam2FAStatus, appCode, biometryEnabled)
    }

    override suspend fun exchangeToken(
        audience: TokenAudience,
        sso: Boolean
    ): String {
        return delegate.exchangeToken(audience, sso)
    }

    override suspend fun get2FASessionExpirationDate(): LocalDateTime {
        return delegate.get2FASessionExpirationDate()
    }

    override suspend fun getAccountInformation(): AccountInformation {
        return delegate.getAccountInformation()
    }

    override suspend fun getAppBindingExpirationTimeForGivenAcr(acr: IamAcrValue): IamAppBindingExpirationTime {
        return delegate.getAppBindingExpirationTimeForGivenAcr(acr)
    }

    /**
     * Both externalSsoToken and otli may be null and are forwarded as given. The returned Intent
     * comes straight from the delegate.
     */
    override suspend fun getAuthIntent(
        externalSsoToken: String?,
        otli: String?,
        authenticationPage: IamModule.AuthenticationPage
    ): Intent {
        return delegate.getAuthIntent(externalSsoToken, otli, authenticationPage)
    }

    override suspend fun getCardInfo(): CardInfo {
        return delegate.getCardInfo()
    }

    override suspend fun getConsentForGematikLoaSubstantial(): IamGematikLoaSubstantialConsentInfo {
        return delegate.getConsentForGematikLoaSubstantial()
    }

    override suspend fun getEidChallengeForAuthentication(iam2FAStatus: Iam2FAStatus.ReadyForAuthentication): String {
        return delegate.getEidChallengeForAuthentication(iam2FAStatus)
    }

    @Deprecated(
        message = "Function replaced by IamModule#getWellKnownMetadata and will be removed soon.",
        replaceWith = ReplaceWith("getWellKnownMetadata().homeCommunityId")
    )
    /**
     * Deprecated in favour of getWellKnownMetadata(), yet it still calls the delegate's own
     * getHomeCommunityID rather than reading the metadata here.
     */
    override suspend fun getHomeCommunityID(): String {
        return delegate.getHomeCommunityID()
    }

    override suspend fun getInsuranceLetterIdentInformation(): InsuranceLetterIdentInformation {
        return delegate.getInsuranceLetterIdentInformation()
    }

    override suspend fun getJtiClaim(): String {
        return delegate.getJtiClaim()
    }

    override fun getKvnr(): KVNR {
        return delegate.getKvnr()
    }

    /**
     * Synchronous, like getKvnr. The map is passed unchanged, and maps of the same shape are what
     * the two start...ForRemoteMessage methods further down accept.
     */
    override fun getRemoteMessageType(remoteMessageData: Map<String, String>): IamModule.IamRemoteMessageType {
        return delegate.getRemoteMessageType(remoteMessageData)
    }

    override suspend fun getUserAccountUri(
        section: IamModule.Section,
        queryParams: AccountConsoleQueryParams?
    ): String {
        return delegate.getUserAccountUri(section, queryParams)
    }

    override suspend fun getUserActionMessages(locale: Locale): List<IamUserActionMessage> {
        return delegate.getUserActionMessages(locale)
    }

    override suspend fun getWellKnownMetadata(): IamWellKnownMetadata {
        return delegate.getWellKnownMetadata()
    }

    override suspend fun giveConsent(
        consent: IamSidpConsent,
        confirmedScopes: List<IamSidpConsentScope>,
        confirmedClaims: List<IamConsentClaim>
    ): IamSidpGiveConsentResult {
        return delegate.giveConsent(consent, confirmedScopes, confirmedClaims)
    }

    override suspend fun giveConsentForGematikLoaSubstantial(storeAppCode: AppCode?) {
        delegate.giveConsentForGematikLoaSubstantial(storeAppCode)
    }

    override suspend fun handleParUniversalLink(
        universalLink: Uri,
        withGuestEgk: Boolean
    ): IamSidpParMessage {
        return delegate.handleParUniversalLink(universalLink, withGuestEgk)
    }

    override suspend fun handleUserAuthenticationResponse(
        responseIntent: Intent
    ): IamModule.LoginResult {
        return delegate.handleUserAuthenticationResponse(responseIntent)
    }

    override suspend fun has1FASession(): Boolean {
        return delegate.has1FASession()
    }

    /**
     * forceRefresh is handed to the delegate as is; this class keeps no session state or cache of
     * its own.
     */
    override suspend fun has2FASession(forceRefresh: Boolean): Boolean {
        return delegate.has2FASession(forceRefresh)
    }

    override fun hasStoredAppCode(): Boolean {
        return delegate.hasStoredAppCode()
    }

    override suspend fun identification(type: IamIdentType) {
        delegate.identification(type)
    }

    override suspend fun invalidateSsoSession() {
        delegate.invalidateSsoSession()
    }

    override suspend fun isAppCodeDefined(): Boolean {
        return delegate.isAppCodeDefined()
    }

    override suspend fun isBiometricSensorApproved(): Boolean {
        return delegate.isBiometricSensorApproved()
    }

    override fun isInsideSecureHardware(): Boolean {
        return delegate.isInsideSecureHardware()
    }

    override suspend fun keepSsoSessionAlive() {
        delegate.keepSsoSessionAlive()
    }

    override suspend fun logout() {
        delegate.logout()
    }

    override suspend fun logout2FASession() {
        delegate.logout2FASession()
    }

    override suspend fun migrateIdentification(
        identificationData: MigrateIdentificationData
    ) {
        delegate.migrateIdentification(identificationData)
    }

    override suspend fun notifyPushIdChange() {
        delegate.notifyPushIdChange()
    }

    override suspend fun pollAppBindingApproval(approvalId: String): AdditionalAppBindingPollResult {
        return delegate.pollAppBindingApproval(approvalId)
    }

    /**
     * Returns null whenever the delegate does, unlike pollTransaction2FA, whose JTI result is
     * declared non-null.
     */
    override suspend fun pollExternalStepUp(): JTI? {
        return delegate.pollExternalStepUp()
    }

    override suspend fun pollTransaction2FA(): JTI {
        return delegate.pollTransaction2FA()
    }

    override suspend fun remainingStepUpAttemptsCount(): Int {
        return delegate.remainingStepUpAttemptsCount()
    }

    override fun removeLocalAppBinding() {
        delegate.removeLocalAppBinding()
    }

    override suspend fun renewSsoKeyPair() {
        delegate.renewSsoKeyPair()
    }

    override suspend fun revokeConsentForGematikLoaSubstantial() {
        delegate.revokeConsentForGematikLoaSubstantial()
    }

    override suspend fun sendActivationCodeForAppAuthorization(activationCode: String) {
        delegate.sendActivationCodeForAppAuthorization(activationCode)
    }

    override suspend fun sendActivationCodeForUserIdentification(activationCode: String) {
        delegate.sendActivationCodeForUserIdentification(activationCode)
    }

    override suspend fun sendSignatureResult(signatureResult: SignatureResult) {
        delegate.sendSignatureResult(signatureResult)
    }

    override fun setDeviceIdentifier(deviceIdentifier: DeviceIdentifier) {
        delegate.setDeviceIdentifier(deviceIdentifier)
    }

    override suspend fun startAppAuthorization(authResult: IamAuthenticationResult): IamIdentOptions {
        return delegate.startAppAuthorization(authResult)
    }

    override suspend fun startAppBindingApproval(
        deviceName: String
    ): AdditionalAppBindingRequest {
        return delegate.startAppBindingApproval(deviceName)
    }

    override suspend fun startExternalStepUpForRemoteMessage(
        remoteMessageData: Map<String, String>
    ): Iam2FAStatus.ReadyForAuthentication {
        return delegate.startExternalStepUpForRemoteMessage(remoteMessageData)
    }

    override suspend fun startStepUp(iam2FAContext: Iam2FAContext): Iam2FAStatus {
        return delegate.startStepUp(iam2FAContext)
    }

    override suspend fun startTransaction2FAForRemoteMessage(
        remoteMessageData: Map<String, String>
    ): Iam2FAStatus.ReadyForAuthentication {
        return delegate.startTransaction2FAForRemoteMessage(remoteMessageData)
    }

    override suspend fun startUserIdentification(authResult: IamAuthenticationResult): IamIdentOptions {
        return delegate.startUserIdentification(authResult)
    }

    /**
     * The ACR value and app code go to the delegate together, and no validation happens in this
     * class.
     */
    override suspend fun verifyAndStoreAppCode(acrValue: IamAcrValue, appCode: AppCode) {
        delegate.verifyAndStoreAppCode(acrValue, appCode)
    }
}
