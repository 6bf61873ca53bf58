/*
 * Implements the SDK's IAM module facade by building a fixed set of helper services around shared
 * repositories, the OAuth state manager and the session-secret holder, then routing each public
 * call to them. Many calls first resolve the account's KVNR (the cached value, else fetched
 * account information), open a per-KVNR local session holding keys and secure preferences, and run
 * the remote request inside auth.performWithFreshAccessToken so it receives a current access
 * token. The 2FA calls share one flow: startStepUp yields an Iam2FAStatus, an authenticateWith
 * method consumes it, syncs the stored device name and runs the context's success callback on the
 * main thread. Logout and clearing methods reset the AuthState, the encrypted KVNR and the session
 * secret together.
 */
package iam.sdk

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.teltalio.epa.iam.sdk.SdkContextIdProvider
import com.teltalio.epa.iam.sdk.api.IamConfig
import com.teltalio.epa.iam.sdk.api.IamModule
import com.teltalio.epa.iam.sdk.api.TokenAudience
import com.teltalio.epa.iam.sdk.exception.HCIDInvalidFormatException
import com.teltalio.epa.iam.sdk.exception.IamAuthenticationException
import com.teltalio.epa.iam.sdk.exception.IamAuthorizationException
import com.teltalio.epa.iam.sdk.exception.IamClientException
import com.teltalio.epa.iam.sdk.exception.IamException
import com.teltalio.epa.iam.sdk.exception.IamNoCachedKvnrException
import com.teltalio.epa.iam.sdk.exception.IamNotAuthenticatedException
import com.teltalio.epa.iam.sdk.exception.IamOidcNetworkException
import com.teltalio.epa.iam.sdk.exception.IamRefreshTokenRequiredException
import com.teltalio.epa.iam.sdk.exception.IamWrongAppCodeException
import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.AccountConsoleQueryParams
import com.teltalio.epa.iam.sdk.model.AccountInformation
import com.teltalio.epa.iam.sdk.model.AppCode
import com.teltalio.epa.iam.sdk.model.CardInfo
import com.teltalio.epa.iam.sdk.model.DeviceIdentifier
import com.teltalio.epa.iam.sdk.model.IamAppBindingExpirationTime
import com.teltalio.epa.iam.sdk.model.IamGematikLoaSubstantialConsentInfo
import com.teltalio.epa.iam.sdk.model.IamSidpConsent
import com.teltalio.epa.iam.sdk.model.IamSidpConsentScope
import com.teltalio.epa.iam.sdk.model.IamConsentClaim
import com.teltalio.epa.iam.sdk.model.IamSidpGiveConsentResult
import com.teltalio.epa.iam.sdk.model.IamSidpParMessage
import com.teltalio.epa.iam.sdk.model.AdditionalAppBindingPollResult
import com.teltalio.epa.iam.sdk.model.AdditionalAppBindingRequest
import com.teltalio.epa.iam.sdk.model.IamUserActionMessage
import com.teltalio.epa.iam.sdk.model.IamWellKnownMetadata
import com.teltalio.epa.iam.sdk.model.InsuranceLetterIdentInformation
import com.teltalio.epa.iam.sdk.model.JTI
import com.teltalio.epa.iam.sdk.model.JWT
import com.teltalio.epa.iam.sdk.model.KVNR
import com.teltalio.epa.iam.sdk.model.MigrateIdentificationData
import com.teltalio.epa.iam.sdk.model.SignatureResult
import com.teltalio.epa.iam.sdk.model.TypeOf2FA
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import com.teltalio.epa.iam.sdk.model.ident.IamIdentOptions
import com.teltalio.epa.iam.sdk.model.ident.IamIdentType
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAContext
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus
import com.teltalio.epa.iam.sdk.model.twofa.IamAcrValue
import com.teltalio.epa.iam.sdk.model.twofa.IamAuthenticationResult
import com.teltalio.epa.iam.sdk.model.twofa.IamEgkAuthenticationStatus
import com.teltalio.epa.iam.sdk.model.twofa.AuthenticationMethods
import com.teltalio.epa.iam.sdk.model.twofa.StepUpInfo

import net.openid.appauth.AuthState

import org.json.JSONObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Locale

import javax.crypto.Cipher

/**
 * Apart from deviceIdentifier, the class keeps no var fields of its own. State lives in the
 * services built once below, several of which share iamServiceRepo, epaSessionState, auth and the
 * per-KVNR session factory, so a change made through one service is visible to the others.
 */
internal class AccessTokenProcessor(
    private val context: Context,
    private val iamConfig: IamConfig,
    private val sdkContextIdProvider: SdkContextIdProvider,
    parAuthServiceRepository: ParAuthClient,
    identRepo: IamIdentApiClient,
    private val iamServiceRepo: IamApiClient,
    private val localUserDataStoreProvider: KvnrSessionFactory,
    private val epaSessionState: SessionSecretHolder,
    private val auth: IamAuthManager,
    client: IamHttpClient,
    encryptedObjectProvider: EncryptedObjectProvider,
) : IamModule {

    private val deviceBindingService = BindingAuthenticator(iamServiceRepo, context)
    private val iamTokenExchangeService = IamRepositoryHolder(iamServiceRepo)
    private val logoutService = ServiceClient(iamServiceRepo, iamConfig.iamClientId)
    private val secureHardwareChecker = SecureHardwareChecker(context)
    private val deviceRegistrar = DeviceRegistrar(iamServiceRepo, iamConfig)
    /**
     * Builds account console URLs. It receives the token-exchange holder, the session secret
     * holder and the context-id provider, and is also handed to identActivationService on the next
     * line.
     */
    private val statusService = AccountConsoleUrlBuilder(iamConfig, iamTokenExchangeService, epaSessionState, sdkContextIdProvider)
    private val identActivationService = IdentActivationService(identRepo, statusService)
    /**
     * Source of the KVNR used throughout. kvnr() gives the cached value or null, and
     * fetchAccountInformation() asks the server. The recurring "kvnr() ?:
     * fetchAccountInformation().kvnr" therefore only costs a request when nothing is cached. Its
     * encryptedKvnr is cleared by clearLocalSession.
     */
    private val accountInformationProvider = IamKvnrSessionManager(
        auth,
        iamConfig,
        IamServiceContext(iamServiceRepo, iamConfig),
        iamServiceRepo,
        localUserDataStoreProvider,
        encryptedObjectProvider,
    )
    /**
     * Handles consents and PAR messages: withdrawConsent, giveConsent and buildParMessage go
     * through it, and authenticationService uses it as well.
     */
    private val parAuthService = SidpConsentService(
        localUserDataStoreProvider,
        accountInformationProvider,
        auth,
        iamConfig,
        parAuthServiceRepository,
        ConsentRepositoryFactory(client),
    )
    private val iamSsoSessionManager = SsoSessionManager(localUserDataStoreProvider, iamConfig.iamClientId, iamServiceRepo)
    /**
     * Holds a cachedKey that clearCache resets to null. The same instance is passed into
     * authenticationService, so the reset affects later authentications.
     */
    private val currentAuthCache = JweKeyEncryptor(auth, iamServiceRepo)
    /**
     * Central 2FA engine. The trailing lambda does not copy deviceIdentifier. It reads the field
     * each time it is invoked, so a later setDeviceIdentifier call changes what
     * authenticationService sees.
     */
    private val authenticationService = IamAuthenticationService(
        client.client,
        parAuthService,
        iamServiceRepo,
        deviceBindingService,
        deviceRegistrar,
        iamSsoSessionManager,
        StepUpChallengeValidator(iamConfig),
        localUserDataStoreProvider,
        epaSessionState,
        iamConfig,
        auth,
        currentAuthCache,
    ) { deviceIdentifier }

    /**
     * Starts as the identifier built by deviceRegistrar. It can be replaced through
     * setDeviceIdentifier, and isBiometricSensorApproved and authenticationService's supplier
     * lambda read its current value.
     */
    private var deviceIdentifier: DeviceIdentifier = deviceRegistrar.buildDeviceIdentifier()

    init {
        iamConfig.iamUrl
        iamConfig.iamRealm
    }

    /**
     * Throttle for keepSsoSessionAlive: it stores the last launched waiting job, and no new touch
     * happens while that job is still active.
     */
    private val currentWarnDialogJob = JobHolder()

    /**
     * Submits the chosen ident type in the Device scope. Passing false means a refresh happens
     * only when the token needs one; identification() runs the same call with the SecureIdent
     * scope.
     */
    override suspend fun appAuthorization(type: IamIdentType) {
        return auth.performWithFreshAccessToken(false) {
            identActivationService.submitIdent(it, type, ActionScope.Device)
        }
    }

    /**
     * Picks the SSO method from the step-up info: M_EW only when appCodeStatus exists and both
     * consentForLoaSubstantialAllowed and consentForLoaSubstantialGiven are true. Example:
     * allowed=true, given=false gives BINDING. A null appCodeStatus also gives BINDING.
     */
    override suspend fun authenticateWithAppCode(iam2FAStatus: Iam2FAStatus.ReadyForAuthentication, appCode: AppCode): IamAuthenticationResult {
        val ssoSessionFeature = run {
            val appCodeStatus = iam2FAStatus.stepUpInfo.authenticationMethods.appCodeStatus
            if (appCodeStatus != null && appCodeStatus.consentForLoaSubstantialAllowed && appCodeStatus.consentForLoaSubstantialGiven)
                IamStepUpDto.AuthMethod.M_EW
            else
                IamStepUpDto.AuthMethod.BINDING
        }
        val kvnr = accountInformationProvider.kvnr() ?: accountInformationProvider.fetchAccountInformation().kvnr
        // The app code is turned into a definition hash together with the resolved KVNR before any
        // server call; authenticateWithDefinitionHash then does the work.
        val defHash = appCode.toDefinitionHash(kvnr)
        return authenticateWithDefinitionHash(iam2FAStatus, defHash, ssoSessionFeature)
    }

    /**
     * Same as authenticateWithAppCode, except the method is always BINDING, whatever consent flags
     * the step-up info carries.
     */
    override suspend fun authenticateWithAppCodeIgnoreConsent(iam2FAStatus: Iam2FAStatus.ReadyForAuthentication, appCode: AppCode): IamAuthenticationResult {
        val kvnr = accountInformationProvider.kvnr() ?: accountInformationProvider.fetchAccountInformation().kvnr
        val defHash = appCode.toDefinitionHash(kvnr)
        val ssoSessionFeature = IamStepUpDto.AuthMethod.BINDING
        return authenticateWithDefinitionHash(iam2FAStatus, defHash, ssoSessionFeature)
    }

    /**
     * Unlocks the stored app code: the encrypted value under the prefixed "pin" key is hex-decoded
     * and decrypted with the caller's Cipher. The cipher must already be initialised for
     * decryption with the matching key, otherwise doFinal throws before any network call.
     */
    override suspend fun authenticateWithBiometrics(iam2FAStatus: Iam2FAStatus.ReadyForAuthentication, cipher: Cipher): IamAuthenticationResult {
        val kvnr = accountInformationProvider.kvnr() ?: accountInformationProvider.fetchAccountInformation().kvnr
        val cacheHolder = localUserDataStoreProvider.createSession(kvnr)
        val storedPin = cacheHolder.securePrefs.preferences.getString(cacheHolder.securePrefs.prefixedKey("pin"), null) ?: ""
        // The decrypted bytes become the same kind of definition hash that authenticateWithAppCode
        // derives from a typed code, so both paths end in authenticateWithDefinitionHash.
        val defHash = AppCode.DefinitionHash.fromByteStorage(cipher.doFinal(HexDigits.codec.stringToBytes(storedPin)))

        // Store the decrypted code hash if no key for it exists yet
        if (!cacheHolder.keyStore.containsAlias(KeyStoreManager.oaepAlias("pin-${cacheHolder.kvnr}")))
            cacheHolder.storePin(defHash)

        // Same M_EW/BINDING choice as in authenticateWithAppCode, evaluated on this status's
        // appCodeStatus.
        val ssoSessionFeature = run {
            val appCodeStatus = iam2FAStatus.stepUpInfo.authenticationMethods.appCodeStatus
            if (appCodeStatus != null && appCodeStatus.consentForLoaSubstantialAllowed && appCodeStatus.consentForLoaSubstantialGiven)
                IamStepUpDto.AuthMethod.M_EW
            else
                IamStepUpDto.AuthMethod.BINDING
        }
        return authenticateWithDefinitionHash(iam2FAStatus, defHash, ssoSessionFeature)
    }

    /**
     * Two paths. The normal one uses the bound device key id, the SSO method from acquireSsoMethod
     * and an access token. A ParMessage context with withGuestEgk set takes the other path, which
     * needs no device key or token and only forwards the signature via sendGuestEgkSignature.
     */
    override suspend fun authenticateWithEgk(iam2FAStatus: Iam2FAStatus.ReadyForAuthentication, signatureResult: SignatureResult): IamAuthenticationResult {
        val kvnr = accountInformationProvider.kvnr() ?: accountInformationProvider.fetchAccountInformation().kvnr
        val cacheHolder = localUserDataStoreProvider.createSession(kvnr)
        val currContext = iam2FAStatus.context
        // The negated test selects the normal path for every context that is not a ParMessage, and
        // for ParMessage contexts without a guest eGK.
        val token: IamAuthenticationResult = if (currContext !is Iam2FAContext.ParMessage || !currContext.msg.withGuestEgk) {
            val sessionHolder = localUserDataStoreProvider.createSession(kvnr)
            val exchangeToken = iam2FAStatus.actionToken
            val deviceKeyId = sessionHolder.getAppBindingKeyId()
            val ssoSessionFeature = authenticationService.acquireSsoMethod(iam2FAStatus, sessionHolder)
            auth.performWithFreshAccessToken(false) {
                authenticationService.authenticateEgk(iam2FAStatus, exchangeToken, deviceKeyId, signatureResult, ssoSessionFeature, it)
            }
        } else {
            // Guest eGK path: no device key id (null), the action token comes straight from the
            // status and the second lambda is empty.
            authenticationService.authenticate(
                IamAuthenticationResult.AuthMethod.Egk,
                null,
                iam2FAStatus,
                { iam2FAStatus.actionToken },
                { },
                { authenticationService.sendGuestEgkSignature(currContext.msg, signatureResult) },
            )
        }
        // Best-effort device name sync after a successful authentication. Example: the stored name
        // is null on first use, so it differs and the server name is updated, then stored. Any
        // exception is swallowed so a rename failure never fails the login.
        try {
            val deviceName = DeviceInfoProvider.deviceName(context)
            val currentDeviceName = cacheHolder.securePrefs.preferences.getString(cacheHolder.securePrefs.prefixedKey("currentDeviceName"), null)
            if (currentDeviceName != deviceName) {
                iamServiceRepo.updateDeviceGivenName(cacheHolder.getAppBindingKeyId(), deviceName)
                cacheHolder.securePrefs.putValue("currentDeviceName", deviceName)
            }
        } catch (_: Exception) {
        }
        // Runs on the main dispatcher because it calls back into the app. It is reached only when
        // authentication returned without throwing.
        withContext(Dispatchers.Main) {
            iam2FAStatus.context.successCallback()
        }
        return token
    }

    override suspend fun authenticateWithEid(iam2FAStatus: Iam2FAStatus.ReadyForAuthentication, resultToken: String): IamAuthenticationResult {
        // resultToken must be non-blank, at most 511 characters and must fully match
        // SdkContextIdValidator.idPattern. Violations throw IllegalArgumentException before any
        // account lookup.
        require(!(resultToken.isBlank())) { "The query must not be blank/empty." }
        require(!(resultToken.length >= 512)) { "The query string must be shorter than 512 chars." }
        require(SdkContextIdValidator.idPattern.matches(resultToken)) { "The query string must be alphanumeric" }

        // After validation the flow matches the normal eGK path, with the eID result token passed
        // instead of a card signature.
        val kvnr = accountInformationProvider.kvnr() ?: accountInformationProvider.fetchAccountInformation().kvnr
        val cacheHolder = localUserDataStoreProvider.createSession(kvnr)
        val sessionHolder = localUserDataStoreProvider.createSession(kvnr)
        val exchangeToken = iam2FAStatus.actionToken
        val deviceKeyId = sessionHolder.getAppBindingKeyId()
        val ssoSessionFeature = authenticationService.acquireSsoMethod(iam2FAStatus, sessionHolder)
        val iamAuthenticationResult: IamAuthenticationResult = auth.performWithFreshAccessToken(false) {
            authenticationService.authenticateEid(iam2FAStatus, exchangeToken, deviceKeyId, resultToken, ssoSessionFeature, it)
        }
        try {
            val deviceName = DeviceInfoProvider.deviceName(context)
            val currentDeviceName = cacheHolder.securePrefs.preferences.getString(cacheHolder.securePrefs.prefixedKey("currentDeviceName"), null)
            if (currentDeviceName != deviceName) {
                iamServiceRepo.updateDeviceGivenName(cacheHolder.getAppBindingKeyId(), deviceName)
                cacheHolder.securePrefs.putValue("currentDeviceName", deviceName)
            }
        } catch (_: Exception) {
        }
        withContext(Dispatchers.Main) {
            iam2FAStatus.context.successCallback()
        }
        return iamAuthenticationResult
    }

    /**
     * Unlike the other authenticateWith methods, this one neither syncs the device name nor
     * invokes the success callback.
     */
    override suspend fun authenticateWithSso(iam2FAStatus: Iam2FAStatus.ReadyForAuthentication): IamAuthenticationResult {
        val kvnr = accountInformationProvider.kvnr() ?: accountInformationProvider.fetchAccountInformation().kvnr
        val exchangeToken = iam2FAStatus.actionToken
        return auth.performWithFreshAccessToken(false) {
            authenticationService.authenticateSso(kvnr, iam2FAStatus, exchangeToken, it)
        }
    }

    /**
     * Binds this device using an action token issued for another app. The issuer is iamUrl plus
     * "/auth/realms/" plus the realm, and ActionToken.parse receives it twice. After binding, the
     * push id is registered and the status is resolved again, so the caller gets the next step.
     */
    override suspend fun bindAdditionalApp(
        iam2FAStatus: Iam2FAStatus.ReadyForAppBinding,
        actionToken: String,
        deviceDescription: String,
    ): Iam2FAStatus {
        val kvnr = accountInformationProvider.kvnr() ?: accountInformationProvider.fetchAccountInformation().kvnr
        val attestationRequired = iam2FAStatus.appBindingAllowed.attestationRequired
        val cacheHolder = localUserDataStoreProvider.createSession(kvnr)
        val iamRealm = iamConfig.iamRealm
        val issuer = iamConfig.iamUrl + "/auth/realms/" + iamRealm
        auth.performWithFreshAccessToken(false) {
            deviceBindingService.createActionBinding(cacheHolder, it, ActionToken.parse(JWT(actionToken), issuer, issuer), deviceDescription, kvnr, iamRealm, attestationRequired)
        }
        accountInformationProvider.registerPushId()
        return authenticationService.resolveAuthenticationStatus(kvnr, iam2FAStatus.context)
    }

    /**
     * Binds this device as the account's first app without an action token; push registration and
     * the status re-resolution follow as in bindAdditionalApp.
     */
    override suspend fun bindInitialApp(iam2FAStatus: Iam2FAStatus.ReadyForAppBinding, deviceDescription: String): Iam2FAStatus {
        val kvnr = accountInformationProvider.kvnr() ?: accountInformationProvider.fetchAccountInformation().kvnr
        val attestationRequired = iam2FAStatus.appBindingAllowed.attestationRequired
        val cacheHolder = localUserDataStoreProvider.createSession(kvnr)
        val iamRealm = iamConfig.iamRealm
        auth.performWithFreshAccessToken(false) {
            deviceBindingService.createAppBinding(cacheHolder, kvnr, iamRealm, it, deviceDescription, attestationRequired)
        }
        accountInformationProvider.registerPushId()
        return authenticationService.resolveAuthenticationStatus(kvnr, iam2FAStatus.context)
    }

    override suspend fun cancelAppBindingApproval(approvalId: String) {
        iamServiceRepo.cancelApprovalRequest(approvalId)
    }

    override suspend fun cancelConsent(consent: IamSidpConsent) {
        parAuthService.withdrawConsent(consent)
    }

    /**
     * Cancels on the server according to the context. ParMessage: the action token is cancelled
     * only for non-guest flows that are ReadyForAuthentication, and the consent is withdrawn in
     * every case. StepUp: cancel only when ready. ExternalStepUp: always cancel by the context's
     * jti, sending error codes only when ready. Transaction2FA: cancel the transaction.
     */
    override suspend fun cancelStepUp(status: Iam2FAStatus) {
        when (val currCtx = status.context) {
            is Iam2FAContext.ParMessage -> {
                if (!currCtx.msg.withGuestEgk) {
                    if (status is Iam2FAStatus.ReadyForAuthentication) {
                        val jti = status.actionToken.jti
                        iamServiceRepo.putActionTokenCancel(jti, status.gematikErrorCodes)
                    }
                }
                cancelConsent(currCtx.msg.consent)
            }
            is Iam2FAContext.StepUp -> {
                if (status is Iam2FAStatus.ReadyForAuthentication)
                    iamServiceRepo.putActionTokenCancel(status.actionToken.jti, status.gematikErrorCodes)
            }
            is Iam2FAContext.ExternalStepUp -> {
                // Statuses other than ReadyForAuthentication carry no error codes, so an empty
                // list is sent.
                val gematikErrorCodes = (status as? Iam2FAStatus.ReadyForAuthentication)?.gematikErrorCodes ?: emptyList()
                iamServiceRepo.putActionTokenCancel(currCtx.jti, gematikErrorCodes)
            }
            is Iam2FAContext.Transaction2FA -> {
                iamServiceRepo.putTxCancel(currCtx.jti)
            }
        }
    }

    /**
     * Variant without a status. A StepUp context has no action token to cancel here, so it is a
     * no-op, and ExternalStepUp always sends an empty error-code list.
     */
    override suspend fun cancelStepUp(context: Iam2FAContext) {
        when (context) {
            is Iam2FAContext.StepUp -> Unit
            is Iam2FAContext.ExternalStepUp -> iamServiceRepo.putActionTokenCancel(context.jti, emptyList())
            is Iam2FAContext.Transaction2FA -> iamServiceRepo.putTxCancel(context.jti)
            is Iam2FAContext.ParMessage -> cancelConsent(context.msg.consent)
        }
    }

    /**
     * The KVNR lookup sits outside the try, so its failures propagate unchanged. Only
     * SignatureOrAppCodeInvalid from the change is mapped to IamWrongAppCodeException, keeping the
     * server's display message.
     */
    override suspend fun changeAppCode(oldAppCode: AppCode, newAppCode: AppCode) {
        val kvnr = accountInformationProvider.kvnr() ?: accountInformationProvider.fetchAccountInformation().kvnr
        try {
            val cacheHolder = localUserDataStoreProvider.createSession(kvnr)
            val newDefHash = newAppCode.toDefinitionHash(kvnr)
            auth.performWithFreshAccessToken(false) {
                authenticationService.changeAppCode(cacheHolder, oldAppCode, kvnr, newDefHash, it)
            }
        } catch (e: IamClientException.SignatureOrAppCodeInvalid) {
            throw IamWrongAppCodeException(e, e.defaultDisplayMessage)
        }
    }

    /**
     * Resets the local login: the AuthState is rebuilt from its service configuration only, the
     * encrypted KVNR is dropped and the session secret is nulled. After this, has2FASession
     * returns false.
     */
    private fun clearLocalSession() {
        val state = auth.authStateManager.getAuthState()
        val configuration = state.authorizationServiceConfiguration
        // Keeps the service configuration and client registration, drops all tokens
        val clearedState = if (configuration != null) AuthState(configuration) else AuthState()
        // The registration response is re-applied so the rebuilt state keeps the client
        // registration.
        if (state.lastRegistrationResponse != null) {
            clearedState.update(state.lastRegistrationResponse)
        }
        auth.authStateManager.saveAuthState(clearedState)
        accountInformationProvider.encryptedKvnr = null
        epaSessionState.secret = null
    }

    /**
     * Harder reset than clearLocalSession: it saves an entirely empty AuthState, configuration
     * included, and clears the cached key, but leaves the KVNR and session secret untouched.
     */
    override fun clearCache() {
        currentAuthCache.cachedKey = null
        auth.authStateManager.saveAuthState(AuthState())
    }

    override fun clearLocalAuthInfo(removeLocalDeviceBinding: Boolean) {
        // Without a cached KVNR, no key store or preference cleanup happens and only
        // clearLocalSession runs.
        accountInformationProvider.kvnr()?.also {
            val cacheHolder = localUserDataStoreProvider.createSession(it)
            // Only with removeLocalDeviceBinding are the device binding aliases and the stored keyId removed.
            // The SSO session entry and every sso-<kvnr>- key alias are removed in both cases.
            if (removeLocalDeviceBinding) {
                cacheHolder.clearKeyAliases()
                cacheHolder.securePrefs.remove("keyId")
            }
            cacheHolder.securePrefs.remove("currentSsoSession")
            // The prefix includes the trailing hyphen, so for KVNR "A1" an alias "sso-A12-x" is
            // kept while "sso-A1-x" is deleted.
            for (alias in cacheHolder.keyStore.aliases()) {
                if (alias.startsWith("sso-${cacheHolder.kvnr}-"))
                    cacheHolder.deleteKeyAlias(false, alias)
            }
        }
        clearLocalSession()
    }

    /**
     * Uses only the cached KVNR and never fetches one. Without it, the thrown exception carries
     * this method's name, taken from the anonymous object's enclosing method.
     */
    override fun clearStoredAppCode() {
        val kvnr = accountInformationProvider.kvnr()
            ?: throw IamNoCachedKvnrException(object {}.javaClass.enclosingMethod?.name.toString())
        localUserDataStoreProvider.createSession(kvnr)
            .clearPin()
    }

    /**
     * Forces a refresh (true) so the returned ACR reflects the server's current token rather than
     * a cached one.
     */
    override suspend fun currentAcr(): IamAcrValue {
        return auth.performWithFreshAccessToken(true) {
            IamAcrValue.parse(it.acr)
        }
    }

    /**
     * Registers the app code for the account, then resolves the status again so the caller gets
     * the next 2FA step.
     */
    override suspend fun defineAppCode(
        iam2FAStatus: Iam2FAStatus.ReadyForAppCodeDefinition,
        appCode: AppCode,
        biometryEnabled: Boolean,
    ): Iam2FAStatus {
        val kvnr = accountInformationProvider.kvnr() ?: accountInformationProvider.fetchAccountInformation().kvnr
        authenticationService.registerAppCode(kvnr, appCode, biometryEnabled)
        return authenticationService.resolveAuthenticationStatus(kvnr, iam2FAStatus.context)
    }

    /**
     * A Custom audience exchanges the refresh token and fails with
     * IamRefreshTokenRequiredException when none is valid. Any other audience exchanges the
     * session secret's string form, which is null when no 2FA session exists. Authorization and
     * Unauthorized errors pass through; everything else is wrapped in IamException.
     */
    override suspend fun exchangeToken(audience: TokenAudience, sso: Boolean): String {
        try {
            val exchangeResult = if (audience is TokenAudience.Custom) {
                val refreshToken = auth.getValidRefreshToken()
                    ?: throw IamRefreshTokenRequiredException("Refresh-Token required")
                iamTokenExchangeService.repository.exchangeRefreshToken(refreshToken, audience.value, sso)
            } else {
                val sessionSecret = epaSessionState.secret?.toString()
                iamTokenExchangeService.repository.exchangeSessionSecret(audience.value, sessionSecret)
            }
            return exchangeResult.accessToken
        } catch (e: IamAuthorizationException) {
            throw e
        } catch (unauthorized: IamClientException.Unauthorized) {
            throw unauthorized
        } catch (e: Exception) {
            throw IamException("Error exchanging token", e)
        }
    }

    /**
     * Fails fast when no session secret is held. Otherwise the expiration date is read from the
     * current, possibly refreshed, access token.
     */
    override suspend fun get2FASessionExpirationDate(): LocalDateTime {
        if (epaSessionState.secret == null) throw IamNotAuthenticatedException("no session present")

        return auth.performWithFreshAccessToken(false) {
            it.epa2FAExpirationDate
        }
    }

    override suspend fun getAccountInformation(): AccountInformation {
        return accountInformationProvider.fetchAccountInformation()
    }

    /**
     * Looks up the expiration for the device's bound key id; AcrValueUnknown and DeviceNotFound
     * reach the caller unchanged.
     */
    override suspend fun getAppBindingExpirationTimeForGivenAcr(acr: IamAcrValue): IamAppBindingExpirationTime {
        val kvnr = accountInformationProvider.kvnr() ?: accountInformationProvider.fetchAccountInformation().kvnr
        val cacheHolder = localUserDataStoreProvider.createSession(kvnr)
        try {
            return deviceBindingService.fetchBindingExpiration(cacheHolder.getAppBindingKeyId(), acr)
        } catch (e: IamClientException.AcrValueUnknown) {
            acr.acr
            throw e
        } catch (e: IamClientException.DeviceNotFound) {
            throw e
        }
    }

    override suspend fun getAuthIntent(
        externalSsoToken: String?,
        otli: String?,
        authenticationPage: IamModule.AuthenticationPage,
    ): Intent {
        val intent = auth.getAuthorizationIntent(sdkContextIdProvider, externalSsoToken, otli, authenticationPage)
        val dataUri: Uri? = intent.data
        dataUri?.toString()
        return intent
    }

    /**
     * The DTO flags are nullable; each maps to true only when it is exactly true, so null and
     * false both become false.
     */
    override suspend fun getCardInfo(): CardInfo {
        val cardInfo = iamServiceRepo.fetchCardInfo()
        return CardInfo(
            cardSecurelyDelivered = (cardInfo.cardSecurelyDelivered == true),
            cardPinSecurelyDelivered = (cardInfo.cardPinSecurelyDelivered == true),
            nfcCapable = (cardInfo.nfcCapable == true),
            additionalAttributes = cardInfo.additionalAttributes,
        )
    }

    /**
     * Queries the consent state for this device's binding key id. A dateTime that is missing or
     * not ISO local date-time, for example one ending in a zone designator Z, becomes null instead
     * of failing the call.
     */
    override suspend fun getConsentForGematikLoaSubstantial(): IamGematikLoaSubstantialConsentInfo {
        val kvnr = accountInformationProvider.kvnr() ?: accountInformationProvider.fetchAccountInformation().kvnr
        val cacheHolder = localUserDataStoreProvider.createSession(kvnr)
        val deviceKeyId = cacheHolder.getAppBindingKeyId().toString()
        val dto = iamServiceRepo.fetchGematikConsent(deviceKeyId)
        val parsedDateTime = dto.dateTime?.let {
            try {
                LocalDateTime.parse(it)
            } catch (_: Exception) {
                null
            }
        }
        return IamGematikLoaSubstantialConsentInfo(
            consentGiven = dto.active,
            dateConsentWasGiven = parsedDateTime
        )
    }

    /**
     * The challenge fetched for the action token's jti must pass the same three checks as
     * authenticateWithEid's result token. A violation throws IllegalArgumentException after the
     * network call.
     */
    override suspend fun getEidChallengeForAuthentication(iam2FAStatus: Iam2FAStatus.ReadyForAuthentication): String {
        val jti = iam2FAStatus.actionToken.jti
        val challenge = iamServiceRepo.fetchMobileToken(jti)
        require(!(challenge.isBlank())) { "The query must not be blank/empty." }
        require(!(challenge.length >= 512)) { "The query string must be shorter than 512 chars." }
        require(SdkContextIdValidator.idPattern.matches(challenge)) { "The query string must be alphanumeric" }
        return challenge
    }

    /**
     * Takes homeCommunityId from the well-known metadata and throws HCIDInvalidFormatException
     * when it is null.
     */
    override suspend fun getHomeCommunityID(): String {
        return getWellKnownMetadata().homeCommunityId ?: throw HCIDInvalidFormatException()
    }

    override suspend fun getInsuranceLetterIdentInformation(): InsuranceLetterIdentInformation {
        val dto = iamServiceRepo.fetchUnlockCodeLetterStatus()
        val possibleForUser = dto.possibleForUser
        // Null or negative counts become 0. Example: -3 gives 0 and 5 stays 5.
        val maxCodeLetterRequest = (dto.maxCodeLetterRequest ?: 0).coerceAtLeast(0)
        val maxCodeLetterRequestsRemaining = (dto.maxCodeLetterRequestsRemaining ?: 0).coerceAtLeast(0)
        // Timestamps are parsed as Instants (UTC, e.g. ending in Z) and converted to local time in
        // the device's default zone. A value that is missing or unparsable becomes null.
        val codeFirstUseUntil = dto.codeFirstUseUntil?.let { try { Instant.parse(it).atZone(ZoneId.systemDefault()).toLocalDateTime() } catch (_: Exception) { null } }
        val codeSubsequentUsesUntil = dto.codeSubsequentUsesUntil?.let { try { Instant.parse(it).atZone(ZoneId.systemDefault()).toLocalDateTime() } catch (_: Exception) { null } }
        // A null blocked flag counts as not blocked.
        val newCodeLetterRequestBlocked = dto.newCodeLetterRequestBlocked == true
        // Negative remaining days become null while 0 is kept, so null means unknown rather than
        // zero.
        val newCodeLetterRequestBlockedRemainingDays = dto.newCodeLetterRequestBlockedRemainingDays?.takeIf { it >= 0 }

        return InsuranceLetterIdentInformation(
            possibleForUser = possibleForUser,
            maxCodeLetterRequest = maxCodeLetterRequest,
            newCodeLetterRequestsRemaining = maxCodeLetterRequestsRemaining,
            codeFirstUseUntil = codeFirstUseUntil,
            codeSubsequentUsesUntil = codeSubsequentUsesUntil,
            newCodeLetterRequestBlocked = newCodeLetterRequestBlocked,
            newCodeLetterRequestBlockedRemainingDays = newCodeLetterRequestBlockedRemainingDays
        )
    }

    /**
     * Reads the jti from the current access token without forcing a refresh.
     */
    override suspend fun getJtiClaim(): String {
        return auth.performWithFreshAccessToken(false) {
            JtiExtractor.extract(it)
        }!!
    }

    /**
     * Uses only the cached KVNR and throws with this method's name instead of fetching.
     */
    override fun getKvnr(): KVNR {
        return accountInformationProvider.kvnr()
            ?: throw IamNoCachedKvnrException(object {}.javaClass.enclosingMethod?.name ?: "unknown")
    }

    /**
     * A message counts as IAM only when "source" is exactly "IAM" and "rise-notification" is
     * exactly "1.0"; "type" then selects external step-up or transaction 2FA. Example: a matching
     * type with rise-notification "2.0" gives UNKNOWN, as does any missing key.
     */
    override fun getRemoteMessageType(remoteMessageData: Map<String, String>): IamModule.IamRemoteMessageType {
        return if (remoteMessageData["type"] == TypeOf2FA.KASSE.value &&
            remoteMessageData["source"] == "IAM" &&
            remoteMessageData["rise-notification"] == "1.0"
        ) {
            IamModule.IamRemoteMessageType.EXTERNAL_STEP_UP
        } else if (remoteMessageData["type"] == TypeOf2FA.TRANSACTION.value &&
            remoteMessageData["source"] == "IAM" &&
            remoteMessageData["rise-notification"] == "1.0"
        ) {
            IamModule.IamRemoteMessageType.TRANSACTION_2FA
        } else {
            IamModule.IamRemoteMessageType.UNKNOWN
        }
    }

    override suspend fun getUserAccountUri(section: IamModule.Section, queryParams: AccountConsoleQueryParams?): String {
        // Maps each section to a console path suffix; ACCOUNT passes null. The when is an
        // expression over the enum and must stay exhaustive, so a new Section needs an entry here
        // to compile.
        val suffix: String? = when (section) {
            IamModule.Section.ACCOUNT -> null
            IamModule.Section.ACCOUNT_RESET -> "account-reset"
            IamModule.Section.ACCOUNT_DELETE -> "delete-account"
            IamModule.Section.SECURE_IDENTIFY -> "secure-ident/start"
            IamModule.Section.INSURANCE_IDENTIFY -> "insurance-ident/start"
            IamModule.Section.BIND_ADDITIONAL_APP -> "additional-device-bind-request"
            IamModule.Section.MANAGE_DEVICES -> "devices"
            IamModule.Section.EMAIL_CHANGE -> "email"
            IamModule.Section.PASSWORT_CHANGE -> "password"
            IamModule.Section.AGREEMENTS -> "consents"
        }
        return auth.performWithFreshAccessToken(false) {
            statusService.buildAccountConsoleUrl(it, suffix, queryParams)
        }
    }

    /**
     * Uses the message's own link as the path suffix instead of a section mapping.
     */
    override suspend fun getUserAccountUri(actionMessage: IamUserActionMessage, queryParams: AccountConsoleQueryParams?): String {
        return auth.performWithFreshAccessToken(false) {
            statusService.buildAccountConsoleUrl(it, actionMessage.link, queryParams)
        }
    }

    override suspend fun getUserActionMessages(locale: Locale): List<IamUserActionMessage> {
        return iamServiceRepo.fetchUserActionMessages(locale)
    }

    override suspend fun getWellKnownMetadata(): IamWellKnownMetadata {
        val wellKnown = iamServiceRepo.fetchWellKnownConfiguration()
        return IamWellKnownMetadata(
            metadata = wellKnown.metadata
        )
    }

    override suspend fun giveConsent(consent: IamSidpConsent, confirmedScopes: List<IamSidpConsentScope>, confirmedClaims: List<IamConsentClaim>): IamSidpGiveConsentResult {
        return parAuthService.giveConsent(consent, confirmedScopes, confirmedClaims)
    }

    /**
     * The device setting for the binding key id is sent first. The app code hash is stored locally
     * only when one is given and only after the server call returned.
     */
    override suspend fun giveConsentForGematikLoaSubstantial(storeAppCode: AppCode?) {
        val kvnr = accountInformationProvider.kvnr()
            ?: accountInformationProvider.fetchAccountInformation().kvnr
        val cacheHolder = localUserDataStoreProvider.createSession(kvnr)
        val key = cacheHolder.getAppBindingKeyId().toString()
        iamServiceRepo.putDeviceSetting(key)
        if (storeAppCode != null) {
            cacheHolder.storePin(storeAppCode.toDefinitionHash(kvnr))
        }
    }

    override suspend fun handleParUniversalLink(universalLink: Uri, withGuestEgk: Boolean): IamSidpParMessage {
        return parAuthService.buildParMessage(universalLink, withGuestEgk)
    }

    /**
     * Completes the login from the browser response, loads account information and registers the
     * push id. isNewDevice is true only when no keyId is stored for this KVNR and the account is
     * not identified. Example: no keyId but identified=true gives false.
     */
    override suspend fun handleUserAuthenticationResponse(responseIntent: Intent): IamModule.LoginResult {
        try {
            val tokens = auth.handleAuthorizationResponse(responseIntent)

            responseIntent.toString()
            tokens.toString()

            val acct = accountInformationProvider.fetchAccountInformation()

            val securePrefs = localUserDataStoreProvider.createSession(acct.kvnr).securePrefs

            val isNewDevice = !securePrefs.preferences.contains(securePrefs.prefixedKey("keyId")) && !acct.identified

            accountInformationProvider.registerPushId()
            return IamModule.LoginResult(isNewDevice)
        } catch (e: IamAuthorizationException) {
            throw e
        } catch (e: Exception) {
            throw IamException("Error handling authentication response", e)
        }
    }

    /**
     * Reports whether a token can be obtained. Network errors propagate so the caller can tell
     * offline from logged out; the two authentication exceptions mean no session and give false.
     */
    override suspend fun has1FASession(): Boolean {
        return try {
            auth.performWithFreshAccessToken(false) { true }
        } catch (e: IamOidcNetworkException) {
            throw e
        } catch (e: IamNotAuthenticatedException) {
            false
        } catch (e: IamAuthenticationException) {
            false
        }
    }

    /**
     * Without a session secret the answer is false with no network call. Otherwise a successful
     * token fetch gives true, and forceRefresh decides whether a refresh is forced.
     */
    override suspend fun has2FASession(forceRefresh: Boolean): Boolean {
        val session = epaSessionState.secret
        return if (session != null) {
            auth.performWithFreshAccessToken(forceRefresh) { true }
        } else {
            false
        }
    }

    /**
     * Only checks that the prefixed "pin" entry exists; the stored value is not decrypted or
     * verified.
     */
    override fun hasStoredAppCode(): Boolean {
        val kvnr = accountInformationProvider.kvnr()
            ?: throw IamNoCachedKvnrException(object {}.javaClass.enclosingMethod?.name ?: "unknown")

        return localUserDataStoreProvider.createSession(kvnr)
            .let { data -> data.securePrefs.preferences.contains(data.securePrefs.prefixedKey("pin")) }
    }

    override suspend fun identification(type: IamIdentType) {
        return auth.performWithFreshAccessToken(false) {
            identActivationService.submitIdent(it, type, ActionScope.SecureIdent)
        }
    }

    /**
     * No-op without a cached KVNR. couldInvalidate tells the SSO manager whether a valid refresh
     * token is still available.
     */
    override suspend fun invalidateSsoSession() {
        accountInformationProvider.kvnr()?.also {
            val cacheHolder = localUserDataStoreProvider.createSession(it)
            val couldInvalidate = auth.getValidRefreshToken() != null
            iamSsoSessionManager.terminateSession(cacheHolder, couldInvalidate)
        }
    }

    /**
     * The app-code status request runs inside the token block, so a missing login surfaces as that
     * block's exception.
     */
    override suspend fun isAppCodeDefined(): Boolean {
        return auth.performWithFreshAccessToken(false) { iamServiceRepo.fetchAppCodeStatus() }
    }

    override suspend fun isBiometricSensorApproved(): Boolean {
        return when {
            iamConfig.isPenTestBuild -> {
                object {}.javaClass.enclosingMethod?.name
                true
            }
            else -> auth.performWithFreshAccessToken(false) { !deviceRegistrar.registerDevice(deviceIdentifier) }
        }
    }

    override fun isInsideSecureHardware(): Boolean {
        return when {
            iamConfig.isPenTestBuild -> {
                object {}.javaClass.enclosingMethod?.name
                true
            }
            else -> secureHardwareChecker.check()
        }
    }

    /**
     * Returns early without a cached KVNR. While an earlier waiting job is still active the call
     * is skipped; otherwise a new job waits one interval and the session is touched. Example: a
     * second call during that interval does nothing.
     */
    override suspend fun keepSsoSessionAlive() {
        val kvnr = accountInformationProvider.kvnr() ?: return
        val job = currentWarnDialogJob.job
        // Skipped while a previously started keep-alive job is still active
        if (job != null && !job.isCompleted) return
        currentWarnDialogJob.job = GlobalScope.launch {
            currentWarnDialogJob.awaitInterval()
        }
        iamSsoSessionManager.touchSession(localUserDataStoreProvider.createSession(kvnr))
    }

    /**
     * Invalidates the SSO session, then ends the server session when a refresh token is still
     * valid. Any failure is wrapped in IamException, and because of the finally block the local
     * session is cleared even when a server call fails.
     */
    override suspend fun logout() {
        try {
            invalidateSsoSession()
            val refreshToken = auth.getValidRefreshToken()
            if (refreshToken != null) {
                logoutService.repository.logoutSession(logoutService.clientId, refreshToken)
            }
        } catch (e: Exception) {
            throw IamException("Error during logout", e)
        } finally {
            clearLocalSession()
        }
    }

    /**
     * If the server call throws, the secret is kept. After it succeeds the secret is dropped and a
     * forced refresh runs so the held token no longer reflects the 2FA session.
     */
    override suspend fun logout2FASession() {
        iamServiceRepo.postLogoutTwoFa()
        epaSessionState.secret = null
        auth.performWithFreshAccessToken(true) { }
    }

    /**
     * Sends the identification proof that matches the data subtype, always with a current access
     * token.
     */
    override suspend fun migrateIdentification(identificationData: MigrateIdentificationData) {
        auth.performWithFreshAccessToken(false) {
            when (identificationData) {
                is MigrateIdentificationData.KobilOtp -> iamServiceRepo.postKobilOtpVerify(it, identificationData.otp)
                is MigrateIdentificationData.ApsecOtp -> iamServiceRepo.postApsecIdToken(it, identificationData.idToken)
                is MigrateIdentificationData.ApsecInsurance -> iamServiceRepo.postInsuranceCheck(it, identificationData.kvnr, identificationData.iccsn, identificationData.postalCode)
            }
        }
    }

    override suspend fun notifyPushIdChange() {
        accountInformationProvider.registerPushId()
    }

    override suspend fun pollAppBindingApproval(approvalId: String): AdditionalAppBindingPollResult {
        return iamServiceRepo.pollAdditionalBindingStatus(approvalId)
    }

    /**
     * null means no external step-up is pending.
     */
    override suspend fun pollExternalStepUp(): JTI? {
        return accountInformationProvider.fetchAccountInformation().stepUpActionTokenJTI
    }

    /**
     * Unlike pollExternalStepUp, a missing transaction jti is an error instead of null.
     */
    override suspend fun pollTransaction2FA(): JTI {
        return accountInformationProvider.fetchAccountInformation().tx2faActionTokenJTI
            ?: throw IamException("No transaction 2FA pending")
    }

    override suspend fun remainingStepUpAttemptsCount(): Int {
        return iamServiceRepo.fetchRemainingStepUpAttempts().remainingAttempts
    }

    /**
     * Removes the same binding data as clearLocalAuthInfo(true), but leaves the SSO entries and
     * the AuthState in place.
     */
    override fun removeLocalAppBinding() {
        val kvnr = accountInformationProvider.kvnr()
        if (kvnr != null) {
            val cacheHolder = localUserDataStoreProvider.createSession(kvnr)
            cacheHolder.clearKeyAliases()
            cacheHolder.securePrefs.remove("keyId")
        }
    }

    /**
     * Rotates the SSO session keys only when a KVNR is cached; otherwise nothing happens.
     */
    override suspend fun renewSsoKeyPair() {
        val kvnr = accountInformationProvider.kvnr()
        if (kvnr != null) {
            val cacheHolder = localUserDataStoreProvider.createSession(kvnr)
            iamSsoSessionManager.rotateSessionKeys(cacheHolder)
        }
    }

    /**
     * Runs in strict order: delete the device by its binding key id, end the 2FA session, then
     * terminate the SSO session. If an earlier step throws, the later ones do not run.
     */
    override suspend fun revokeConsentForGematikLoaSubstantial() {
        val kvnr = accountInformationProvider.kvnr() ?: accountInformationProvider.fetchAccountInformation().kvnr
        val cacheHolder = localUserDataStoreProvider.createSession(kvnr)
        val key = cacheHolder.getAppBindingKeyId().toString()
        iamServiceRepo.deleteDeviceById(key)
        logout2FASession()
        iamSsoSessionManager.terminateSession(cacheHolder, true)
    }

    override suspend fun sendActivationCodeForAppAuthorization(activationCode: String) {
        identActivationService.submitActivationCode(ActionScope.Device, activationCode)
    }

    override suspend fun sendActivationCodeForUserIdentification(activationCode: String) {
        identActivationService.submitActivationCode(ActionScope.SecureIdent, activationCode)
    }

    /**
     * IamException subtypes pass through; any other failure is wrapped so callers see only
     * IamException.
     */
    override suspend fun sendSignatureResult(signatureResult: SignatureResult) {
        try {
            auth.performWithFreshAccessToken(false) { identActivationService.submitSignature(ActionScope.SecureIdent, it, signatureResult) }
        } catch (e: IamException) {
            throw e
        } catch (e: Exception) {
            throw IamException("Error sending signature result", e)
        }
    }

    /**
     * Replaces the identifier for all later calls, including those authenticationService makes
     * through its supplier lambda.
     */
    override fun setDeviceIdentifier(deviceIdentifier: DeviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier
    }

    /**
     * Resolves the identification options for the Device scope from the action token in
     * authResult.
     */
    override suspend fun startAppAuthorization(authResult: IamAuthenticationResult): IamIdentOptions {
        return auth.performWithFreshAccessToken(false) { identActivationService.resolveActions(it, authResult.actionToken, ActionScope.Device) }
    }

    override suspend fun startAppBindingApproval(deviceName: String): AdditionalAppBindingRequest {
        return iamServiceRepo.requestAdditionalAppApproval(deviceName)
    }

    /**
     * Expects "content" to be JSON with a string "jti". Malformed JSON or a missing jti throws
     * JSONException from JSONObject rather than IamException. The resulting ExternalStepUp context
     * has an empty success callback, and any status other than ReadyForAuthentication is an error.
     */
    override suspend fun startExternalStepUpForRemoteMessage(remoteMessageData: Map<String, String>): Iam2FAStatus.ReadyForAuthentication {
        return when (getRemoteMessageType(remoteMessageData)) {
            IamModule.IamRemoteMessageType.EXTERNAL_STEP_UP -> {
                val content = remoteMessageData["content"] ?: throw IamException("Missing param 'content' in remote message data")
                val jsonContent = JSONObject(content)
                val jti = JTI(jsonContent.getString("jti"))
                val tokenContext = Iam2FAContext.ExternalStepUp(jti) {}
                val tokenStatus = startStepUp(tokenContext)
                if (tokenStatus !is Iam2FAStatus.ReadyForAuthentication) {
                    throw IamException("StepUp did not progress successfully: %s instead of %s".format(tokenStatus.javaClass.simpleName, Iam2FAStatus.ReadyForAuthentication::class.java.simpleName))
                }
                tokenStatus
            }
            else -> throw IamException("Remote Message is not an external StepUp request")
        }
    }

    /**
     * A guest eGK PAR message is answered locally without a server call. The status holds an empty
     * action token, ACR None and only an eGK method, built from the consent's state. Every other
     * context is resolved by the server for the account's KVNR.
     */
    override suspend fun startStepUp(iam2FAContext: Iam2FAContext): Iam2FAStatus {
        if (iam2FAContext is Iam2FAContext.ParMessage && iam2FAContext.msg.withGuestEgk) {
            require(iam2FAContext.msg.withGuestEgk) { "Trying to initialize Step-Up, but not in withGuestEgk mode" }
            val consentState = iam2FAContext.msg.consent.state
            return Iam2FAStatus.ReadyForAuthentication(
                iam2FAContext,
                ActionToken.empty(),
                StepUpInfo(
                    IamAcrValue.None,
                    null,
                    AuthenticationMethods(null, IamEgkAuthenticationStatus(null, true, consentState), null, null),
                ),
                null,
            )
        } else {
            val kvnr = accountInformationProvider.kvnr() ?: accountInformationProvider.fetchAccountInformation().kvnr
            return authenticationService.resolveAuthenticationStatus(kvnr, iam2FAContext)
        }
    }

    /**
     * Same parsing and checks as the external step-up variant, but requires a transaction-2FA
     * message and builds a Transaction2FA context.
     */
    override suspend fun startTransaction2FAForRemoteMessage(remoteMessageData: Map<String, String>): Iam2FAStatus.ReadyForAuthentication {
        return when (getRemoteMessageType(remoteMessageData)) {
            IamModule.IamRemoteMessageType.TRANSACTION_2FA -> {
                val content = remoteMessageData["content"] ?: throw IamException("Missing param 'content' in remote message data")
                val jsonContent = JSONObject(content)
                val jti = JTI(jsonContent.getString("jti"))
                val tokenContext = Iam2FAContext.Transaction2FA(jti) {}
                val tokenStatus = startStepUp(tokenContext)
                if (tokenStatus !is Iam2FAStatus.ReadyForAuthentication) {
                    throw IamException("StepUp did not progress successfully: %s instead of %s".format(tokenStatus.javaClass.simpleName, Iam2FAStatus.ReadyForAuthentication::class.java.simpleName))
                }
                tokenStatus
            }
            else -> throw IamException("Remote Message is not a transaction-2FA request")
        }
    }

    /**
     * Resolves the identification options for the SecureIdent scope from the action token in
     * authResult.
     */
    override suspend fun startUserIdentification(authResult: IamAuthenticationResult): IamIdentOptions {
        return auth.performWithFreshAccessToken(false) { identActivationService.resolveActions(it, authResult.actionToken, ActionScope.SecureIdent) }
    }

    /**
     * Proves the code against the server before keeping it: a step-up status is resolved for the
     * given ACR and the app-code key is rotated with BINDING. The hash is stored locally only
     * after that succeeds, and a forced refresh then picks up the new token. A wrong code becomes
     * IamWrongAppCodeException.
     */
    override suspend fun verifyAndStoreAppCode(acrValue: IamAcrValue, appCode: AppCode) {
        val kvnr = accountInformationProvider.kvnr() ?: accountInformationProvider.fetchAccountInformation().kvnr
        val defHash = appCode.toDefinitionHash(kvnr)
        try {
            val ctx = Iam2FAContext.stepUp(acrValue, false)
            val status = authenticationService.resolveAuthenticationStatus(kvnr, ctx)
            if (status !is Iam2FAStatus.ReadyForAuthentication) {
                throw IllegalStateException("Resulting status was not ReadyForAuthentication")
            }
            authenticationService.rotateAppCodeKey(IamStepUpDto.AuthMethod.BINDING, IamAuthenticationResult.AuthMethod.AppCode, kvnr, status, defHash)
            localUserDataStoreProvider.createSession(kvnr)
                .storePin(defHash)
            auth.performWithFreshAccessToken(true) { }
        } catch (e: IamClientException.SignatureOrAppCodeInvalid) {
            throw IamWrongAppCodeException(e, e.defaultDisplayMessage)
        }
    }

    /**
     * Shared end of the app-code and biometric paths: it rotates the app-code key with the
     * definition hash, then syncs the device name and invokes the success callback on the main
     * thread, as the eGK and eID paths do.
     */
    private suspend fun authenticateWithDefinitionHash(
        authenticationStatus: Iam2FAStatus.ReadyForAuthentication,
        defHash: AppCode.DefinitionHash,
        ssoSessionFeature: IamStepUpDto.AuthMethod,
    ): IamAuthenticationResult {
        val kvnr = accountInformationProvider.kvnr() ?: accountInformationProvider.fetchAccountInformation().kvnr
        val result = try {
            authenticationService.rotateAppCodeKey(ssoSessionFeature, IamAuthenticationResult.AuthMethod.AppCode, kvnr, authenticationStatus, defHash)
        } catch (e: IamClientException.TokenNotFound) {
            // Within a step-up the authentication is retried once with a freshly started step-up
            if (authenticationStatus.context !is Iam2FAContext.StepUp) throw e
            // The retry needs the restarted status to be ReadyForAuthentication; otherwise the
            // original TokenNotFound is rethrown. Only one retry happens, and a second failure
            // propagates.
            val restartedStatus = authenticationService.resolveAuthenticationStatus(kvnr, authenticationStatus.context)
                as? Iam2FAStatus.ReadyForAuthentication ?: throw e
            authenticationService.rotateAppCodeKey(ssoSessionFeature, IamAuthenticationResult.AuthMethod.AppCode, kvnr, restartedStatus, defHash)
        }
        val cacheHolder = localUserDataStoreProvider.createSession(kvnr)
        // Same best-effort device name sync as in the eGK and eID paths; errors are swallowed
        // after a successful authentication.
        try {
            val deviceName = DeviceInfoProvider.deviceName(context)
            val currentDeviceName = cacheHolder.securePrefs.preferences.getString(cacheHolder.securePrefs.prefixedKey("currentDeviceName"), null)
            if (currentDeviceName != deviceName) {
                iamServiceRepo.updateDeviceGivenName(cacheHolder.getAppBindingKeyId(), deviceName)
                cacheHolder.securePrefs.putValue("currentDeviceName", deviceName)
            }
        } catch (_: Exception) {
        }
        withContext(Dispatchers.Main) {
            authenticationStatus.context.successCallback()
        }
        return result
    }

}
