/*
 * Runs the app-side two-factor flow for one insured person. resolveAuthenticationStatus checks the
 * per-KVNR key store, the secure preferences and the server. It decides whether the caller must
 * first bind the device, define an app code, or can authenticate, and it fetches and validates the
 * action token for the given context. The eGK, eID and SSO methods then send their proof through
 * completeAuthentication, and rotateAppCodeKey sends its proof through the auth manager;
 * completeAuthentication refreshes the access token to read the new acr and shapes the result per
 * context. For PAR contexts the authorization code is exchanged at the consent host by
 * requestVauResponse, which checks state and redirect URI against the message.
 */
package iam.sdk

import android.net.Uri

import com.teltalio.epa.iam.sdk.api.IamConfig
import com.teltalio.epa.iam.sdk.exception.IamClientException
import com.teltalio.epa.iam.sdk.exception.IamVauValidationException
import com.teltalio.epa.iam.sdk.exception.IamWrongAppCodeException
import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.AppBindingKeyId
import com.teltalio.epa.iam.sdk.model.AppCode
import com.teltalio.epa.iam.sdk.model.DeviceIdentifier
import com.teltalio.epa.iam.sdk.model.EpaSessionSecret
import com.teltalio.epa.iam.sdk.model.IamSidpParMessage
import com.teltalio.epa.iam.sdk.model.JTI
import com.teltalio.epa.iam.sdk.model.KVNR
import com.teltalio.epa.iam.sdk.model.SignatureResult
import com.teltalio.epa.iam.sdk.model.TypeOf2FA
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import com.teltalio.epa.iam.sdk.model.twofa.AuthenticationMethods
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAContext
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus
import com.teltalio.epa.iam.sdk.model.twofa.IamAcrValue
import com.teltalio.epa.iam.sdk.model.twofa.IamAppCodeAuthenticationMethod
import com.teltalio.epa.iam.sdk.model.twofa.IamAppCodeAuthenticationStatus
import com.teltalio.epa.iam.sdk.model.twofa.IamAuthenticationResult
import com.teltalio.epa.iam.sdk.model.twofa.StepUpInfo

import io.ktor.client.HttpClient
import io.ktor.util.encodeBase64

import kotlinx.serialization.json.Json
import org.jose4j.base64url.internal.apache.commons.codec.binary.Base64

import org.jose4j.jwk.EllipticCurveJsonWebKey
import org.jose4j.jwk.PublicJsonWebKey

/**
 * The service keeps no mutable fields of its own; key material, preferences, the session secret
 * and SSO data all live in the injected collaborators. deviceIdentifierProvider is invoked only
 * when a stored PIN is found in resolveAuthenticationStatus, so it yields the identifier current
 * at that moment.
 */
internal class IamAuthenticationService(
    private val httpClient: HttpClient,
    private val vauService: SidpConsentService,
    val iamRepository: IamApiClient,
    private val appBindingService: BindingAuthenticator,
    private val devicePermissionService: DeviceRegistrar,
    private val ssoService: SsoSessionManager,
    private val challengeValidator: StepUpChallengeValidator,
    private val localUserDataStore: KvnrSessionFactory,
    private val epaSessionState: SessionSecretHolder,
    private val iamConfig: IamConfig,
    private val auth: IamAuthManager,
    private val encrypter: JweKeyEncryptor,
    private val deviceIdentifierProvider: () -> DeviceIdentifier,
) {



    /**
     * Exchanges the authorization code from a PAR step-up at the consent host. The eGK, eID and
     * SSO methods pass it as doExchange, so it runs only after the IAM step-up and the acr refresh
     * in completeAuthentication have succeeded.
     */
    suspend fun requestVauResponse(
        sidpMessage: IamSidpParMessage,
        parResult: ParMessageAuthResult,
    ): AuthCodeResponse {
        // A new client is built on each call for the consent base URL carried by this message, so
        // different messages may target different hosts.
        val consentApi =
            IamClientFactory.newInstance(httpClient, sidpMessage.consent.consentBaseUrl)
        // The IAM realm is sent as idpToken, while the PAR result's code and state are forwarded
        // unchanged together with the message's VAU session id.
        val response = consentApi.exchangeGuestEgkCode(
            idpToken = iamConfig.iamRealm,
            code = parResult.code,
            state = parResult.state,
            sessionIdVau = sidpMessage.sessionIdVau,
        )
        // The response is accepted only when it echoes both the stateFachdienst and the
        // redirectUriFachdienst recorded in the PAR message; either mismatch throws
        // IamVauValidationException before any code reaches the caller.
        if (response.state != sidpMessage.stateFachdienst) {
            throw IamVauValidationException("state does not match stateFachdienst")
        }
        if (response.redirectUri != sidpMessage.redirectUriFachdienst) {
            throw IamVauValidationException("redirectUriFachdienst does not match")
        }
        return response
    }

    /**
     * The main function to enter 2FA. It decides what to do next, depending on the current
     * state of the 2FA process and the provided 2FA entrypoint.
     */
    suspend fun resolveAuthenticationStatus(
        kvnr: KVNR,
        context: Iam2FAContext,
    ): Iam2FAStatus {
        // Every check below reads the key store aliases and prefixed preference keys of this
        // KVNR's session.
        val keyStore = localUserDataStore.createSession(kvnr)
        val preferences = keyStore.securePrefs
        
        // Check if installation id available:
        // a key id must be stored and its key pair must exist in the key store
        val isInstallationIdAvailable = if (preferences.preferences.contains(preferences.prefixedKey("keyId"))) {
            // Either the default alias exists, or the alias stored under keyPair exists, which is
            // the form rotateAppCodeKey writes for rotated keys. A stored alias that is missing
            // from the key store counts as not available.
            keyStore.keyStore.containsAlias(keyStore.defaultKeyAlias()) ||
                preferences.preferences.getString(preferences.prefixedKey("keyPair"), null)
                    ?.let { keyStore.keyStore.containsAlias(it) } == true
        } else false

        // Check if a pairing is already established
        // -> The existence of the key in the Key Store defines whether the device is paired
        //
        // If not paired, redirect to Device Pairing
        if (!isInstallationIdAvailable) {
            // Nothing is cleared locally on this path; the server's binding check travels with the
            // status so pairing can start from it.
            val deviceCheck = iamRepository.fetchDeviceBindingCheck()
            return Iam2FAStatus.ReadyForAppBinding(context, deviceCheck)
        }

        // If a pairing is established, check the server, if the device is still correctly bound.
        // If not, remove the key from the key store and redirect to Device Pairing
        val isDeviceBound = if (preferences.preferences.contains(preferences.prefixedKey("keyId"))) {
            // Binding is found by comparing each server device's keyId string with the local app
            // binding key id; an empty device list means not bound.
            val devices = iamRepository.fetchDevices()
            devices.find { it.keyId == keyStore.getAppBindingKeyId().toString() } != null
        } else false
        if (!isDeviceBound) {
            // Removing the keyId entry together with the aliases makes the next call take the
            // not-available branch above directly, without fetching the device list again.
            preferences.preferences.edit().remove(preferences.prefixedKey("keyId")).apply()
            keyStore.clearKeyAliases()
            val deviceCheck = iamRepository.fetchDeviceBindingCheck()
            return Iam2FAStatus.ReadyForAppBinding(context, deviceCheck)
        }

        // Check if the pin has already been set for this device.
        // If not, redirect to set pin.
        val serverHasPin = iamRepository.fetchAppCodeStatus()
        // A bound device without a server-side app code cannot authenticate with it, so the app
        // code must be defined before any jti is requested or consumed.
        if (!serverHasPin) {
            return Iam2FAStatus.ReadyForAppCodeDefinition(context)
        }

        // Fetch the jti. For step-up and PAR messages, we have to fetch it from the server.
        val jti = when (context) {
            is Iam2FAContext.ExternalStepUp ->  context.jti
            is Iam2FAContext.StepUp -> {
                // Only StepUp asks the server for a new jti at the requested acr. ExternalStepUp
                // and Transaction2FA already carry theirs, and a ParMessage obtains its jti by
                // submitting the PAR message itself.
                iamRepository.requestStepUpJti(context.requestedAcr).jti()
            }

            is Iam2FAContext.ParMessage -> {
                iamRepository.submitSidpPar(context.msg).jti()
            }
            is Iam2FAContext.Transaction2FA -> context.jti
        }

        // DeviceNotFound means the server no longer knows this binding. The local key id and
        // aliases are dropped just as for an unbound device, and the exception still reaches the
        // caller, so a later call returns ReadyForAppBinding.
        val actionToken = try {
            validateStepUpChallenge(jti, context, keyStore, kvnr)
        } catch (exc: IamClientException.DeviceNotFound){
            preferences.preferences.edit().remove(preferences.prefixedKey("keyId")).apply()
            keyStore.clearKeyAliases()
            throw exc
        }

        // Transaction2FA falls into the else branch and never has a consent.
        val consent = when(context){
            is Iam2FAContext.ParMessage -> {
                // The action token's external consent state must equal the message's consent
                // state, which ties the token to this PAR message; the message's own consent is
                // then used as is.
                if(actionToken.externalConsentState != context.msg.consent.state) {
                    throw IamVauValidationException("ActionToken - State mismatch")
                }
                context.msg.consent
            }
            is Iam2FAContext.StepUp -> {
                null
            }
            is Iam2FAContext.ExternalStepUp -> {
                // The azp is compared case-insensitively. Only an azp of vau builds a consent
                // request, and the state, URL and nonce must all be present in the token,
                // otherwise the first missing claim throws. Any other azp yields no consent.
                val azp = actionToken.azpClientId.lowercase()
                if(azp == "vau") {
                    val state = actionToken.externalConsentState ?: throw IamVauValidationException("ActionToken does not contain 'external-consent-state' for azp 'vau'")
                    val consentUrl = actionToken.externalConsentUrl ?: throw IamVauValidationException("ActionToken does not contain 'external-consent-url' for azp 'vau'")
                    val nonce = actionToken.nonce ?: throw IamVauValidationException("ActionToken must contain nonce")
                    vauService.createConsentRequest(
                        redirectUri = consentUrl,
                        withGuest = false,
                        sessionIdVau = null,
                        state = state,
                        nonce = nonce,
                        acrValues = null
                    )
                } else {
                    null
                }
            }
            else -> null
        }

        // A plain StepUp carries no external user info; every other context converts the action
        // token, passing a consent that may be null.
        val externalUserInfo = when(context){
            is Iam2FAContext.StepUp -> null
            else -> actionToken.toExternalUserInfo(consent)
        }

        // Get the PIN Cipher from Android KeyStore
        // - If it cannot be loaded, the stored PIN is cleared
        val pinCipher = if (preferences.preferences.contains(preferences.prefixedKey("pin"))) {
            // With a stored PIN, registerDevice decides the result: true yields no cipher, and
            // false tries to load the cipher. Any exception while loading clears the stored PIN,
            // so it is not offered again. Without a stored PIN, registerDevice is never called.
            val authAvailable = devicePermissionService.registerDevice(deviceIdentifierProvider())
            if (authAvailable) null
            else try {
                keyStore.getPinCipher()
            } catch (exc: Exception) {
                keyStore.clearPin()
                null
            }
        } else null

        // Handle Transaction2FA case: return minimal StepUpInfo
        if (context is Iam2FAContext.Transaction2FA) {
            // The Transaction2FA status carries only the app-code status with the PIN cipher, no
            // acr values, empty method lists and both flags false. Consent, SSO and the binding
            // key id are not consulted.
            val stepUpInfo = StepUpInfo(
                maxResultingAcr = IamAcrValue.None,
                requestedAcr = null,
                authenticationMethods = AuthenticationMethods(
                    IamAppCodeAuthenticationStatus(
                        pinCipher,
                        null,
                        emptyList(),
                        emptyList(),
                        emptyList(),
                        false,
                        false,
                    ),
                    null,
                    null,
                    null
                )
            )
            return Iam2FAStatus.ReadyForAuthentication(context, actionToken, stepUpInfo, externalUserInfo)
        }

        // All other contexts get the full StepUpInfo
        val stepUpInfo = buildStepUpInfo(actionToken, { iamRepository.fetchGematikConsent(keyStore.getAppBindingKeyId().toString()).active }, pinCipher, keyStore.getAppBindingKeyId(), ssoService)
        // buildStepUpInfo above receives the consent lookup for the binding key id as a lambda, so
        // that server call happens only if buildStepUpInfo invokes it.
        return Iam2FAStatus.ReadyForAuthentication(context, actionToken, stepUpInfo, externalUserInfo)
    }

    /**
     * Defines a new app code. The definition hash is derived from the code and the KVNR, and only
     * that hash is sent or stored.
     */
    suspend fun registerAppCode(
        kvnr: KVNR,
        appCode: AppCode,
        storeLocally: Boolean
    ) {
        // Validation runs first, so an invalid code reaches neither the server nor the local
        // store.
        appCode.validate()
        val pinHash = appCode.toDefinitionHash(kvnr)

        // Send PIN hash to server for registration
        iamRepository.postPinHash(pinHash)

        // Store PIN locally if requested
        if (storeLocally) {
            // The local store is written only after postPinHash returned, so a failed registration
            // leaves no stored PIN behind.
            val keyStore = localUserDataStore.createSession(kvnr)
            keyStore.storePin(pinHash)
        }
    }

    /**
     * Shared tail of the eGK, eID and SSO methods. PAR contexts get an authorization code through
     * getAuthCode. All other contexts register through registerViaVau and, when a session secret
     * comes back, store it and rebuild the SSO credentials. The access token is then refreshed to
     * read the new acr, and the result type follows the context. doExchange runs only for the Sidp
     * and InApp PAR contexts that need no user identification.
     */
    suspend fun completeAuthentication(
        authMethod: IamAuthenticationResult.AuthMethod,
        iamAuthenticationMethod: IamAppCodeAuthenticationMethod?,
        authentication: Iam2FAStatus.ReadyForAuthentication,
        getAuthCode: suspend () -> ParMessageAuthResult?,
        registerViaVau: suspend () -> EpaSessionSecret?,
        doExchange: suspend (sidpMessage: IamSidpParMessage, parResult: ParMessageAuthResult) -> AuthCodeResponse
    ): IamAuthenticationResult {

        val actionToken = authentication.actionToken
        val context = authentication.context

        // Stays null outside PAR contexts, and inside them when getAuthCode returns null; the Sidp
        // and InApp branches below then throw IllegalStateException.
        var parResult: ParMessageAuthResult? = null
        try {
            if (context is Iam2FAContext.ParMessage) {
                parResult = getAuthCode()
                // A returned code whose state differs from the message's consent state is rejected
                // before the token refresh and before any exchange.
                if (parResult != null && parResult.state != context.msg.consent.state) {
                    throw IamVauValidationException("state does not match")
                }
            } else {
                val epaSession = registerViaVau()
                if (epaSession != null) {
                    // The secret is written to the shared holder before the SSO credentials are
                    // rebuilt for the action token's KVNR.
                    epaSessionState.secret = epaSession

                    val keyStore = localUserDataStore.createSession(actionToken.kvnr)
                    ssoService.buildSessionCredentials(keyStore)
                }
            }
        } catch (e: Exception) {
            // Only SignatureOrAppCodeInvalid is converted, into IamWrongAppCodeException carrying
            // its display message. Every other exception propagates unchanged, including the
            // validation errors thrown above.
            if (e is IamClientException.SignatureOrAppCodeInvalid) {
                throw IamWrongAppCodeException(e, e.defaultDisplayMessage)
            } else {
                throw e
            }
        }

        // Fetch new access token to include new acr-value claim
        val newAcrClaim = auth.performWithFreshAccessToken(forceRefresh = true) {
            it.acr
        }

        val newAcr = IamAcrValue.parse(newAcrClaim)

        // Runs after the new acr has been read and before any result or exchange, for every
        // context.
        iamRepository.clearBearerToken()

        // Any context not matched by these branches, Transaction2FA included, produces a
        // Transaction2FA result.
        if (context is Iam2FAContext.StepUp) {
            return IamAuthenticationResult.StepUp(
                usedMethod = authMethod,
                appCodeMethod = iamAuthenticationMethod,
                actionToken = actionToken,
                acrValue = newAcr,
            )
        } else if (context is Iam2FAContext.SidpParMessage) {
            parResult ?: throw IllegalStateException("Expected parResult to not be null.")
            // When the requested acr needs user identification, no exchange takes place and both
            // the redirect URI and the signed code stay null; the caller sees
            // identificationRequired = true instead.
            val skipExchange =
                authentication.stepUpInfo.requestedAcr?.userIdentificationRequired == true

            val immediateExchangeResult =
                if (skipExchange) null else  doExchange(context.msg, parResult)
            // The exchanged code and state are appended as query parameters to
            // redirectUriFachdienst, and any parameters already present in that URI are kept.
            val redirectUrl = if(skipExchange) null else Uri.parse(context.msg.redirectUriFachdienst)
                    .buildUpon()
                    .appendQueryParameter("code", immediateExchangeResult?.code)
                    .appendQueryParameter("state", immediateExchangeResult?.state)
                    .build()
                    .toString()
            return IamAuthenticationResult.SidpParMessage(
                usedMethod = authMethod,
                appCodeMethod = iamAuthenticationMethod,
                actionToken = actionToken,
                identificationRequired = skipExchange,
                redirectUri = redirectUrl,
                authCodeSigd = immediateExchangeResult?.codeSigd,
                nonce = (authentication.context as Iam2FAContext.SidpParMessage).msg.consent.nonce
            )
        } else if (context is Iam2FAContext.InAppParMessage) {
            // Unlike the Sidp branch, the code and signed code are returned separately instead of
            // inside a redirect URI. The state falls back to the PAR result's state when no
            // exchange took place.
            parResult ?: throw IllegalStateException("Expected parResult to not be null.")
            val skipExchange =
                authentication.stepUpInfo.requestedAcr?.userIdentificationRequired == true

            val immediateExchangeResult =
                if (skipExchange) null else doExchange(context.msg, parResult)

            return IamAuthenticationResult.InAppParMessage(
                usedMethod = authMethod,
                appCodeMethod = iamAuthenticationMethod,
                actionToken = actionToken,
                identificationRequired = skipExchange,
                state = if (immediateExchangeResult == null) parResult.state else immediateExchangeResult.state,
                authCode = if (skipExchange) null else immediateExchangeResult?.code,
                authCodeSigd = if (skipExchange) null else immediateExchangeResult?.codeSigd,
                nonce = (authentication.context as Iam2FAContext.InAppParMessage).msg.consent.nonce
            )
        } else if (context is Iam2FAContext.ExternalStepUp){
            // ExternalStepUp returns neither an acr nor a code, although the acr refresh above
            // still ran.
            return IamAuthenticationResult.ExternalStepUp(
                usedMethod = authMethod,
                appCodeMethod = iamAuthenticationMethod,
                actionToken = actionToken,
            )
        } else {
            return IamAuthenticationResult.Transaction2FA(
                usedMethod = authMethod,
                appCodeMethod = iamAuthenticationMethod,
                actionToken = actionToken,
            )
        }

    }

    /**
     * Authenticates with the app code. An expired StepUp action token is first resolved again.
     * When the server demands rotation for the chosen method, a new attested key pair is generated
     * and its JWK is embedded in the payload. The payload is signed with the existing binding key,
     * encrypted under a key derived from the app-code hash and the jti, and passed to
     * AuthenticateLambda, which runs under a current access token.
     */
    suspend fun rotateAppCodeKey(
        pinAuthMethod: IamStepUpDto.AuthMethod,
        authMethod: IamAuthenticationResult.AuthMethod,
        kvnr: KVNR,
        authentication: Iam2FAStatus.ReadyForAuthentication,
        pinHash: AppCode.DefinitionHash,
    ): IamAuthenticationResult {
        val keyStore = localUserDataStore.createSession(kvnr)
        val currentAuth = if (authentication.context is Iam2FAContext.StepUp &&
            authentication.actionToken.isExpired ) {
            // The re-resolved status is used only if it is again ReadyForAuthentication; any other
            // status keeps the original one, with its expired token.
            val newAuth = resolveAuthenticationStatus(kvnr, authentication.context)
            if(newAuth is Iam2FAStatus.ReadyForAuthentication) {
                newAuth
            } else {
                authentication
            }
        } else {
            authentication
        }

        val actionToken = currentAuth.actionToken
        // The private key is loaded before any rotation, so the payload is signed by the existing
        // binding key and not by the newly generated pair.
        val privateKey = keyStore.getKeyPair().private
        val requiredForMethods = currentAuth.stepUpInfo.authenticationMethods.appCodeStatus?.rotationRequiredForMethods ?: emptyList()
        // Rotation happens only when rotationRequiredForMethods lists the method that matches
        // pinAuthMethod, that is MEW for M_EW or BINDING for BINDING. Any other pinAuthMethod, or
        // an absent app-code status, means no rotation.
        val usedRotation = if(requiredForMethods.contains(IamAppCodeAuthenticationMethod.MEW) && pinAuthMethod == IamStepUpDto.AuthMethod.M_EW ||
            requiredForMethods.contains(IamAppCodeAuthenticationMethod.BINDING) && pinAuthMethod == IamStepUpDto.AuthMethod.BINDING)
        {
            // Rotate the app binding key
            val newKeyId = AppBindingKeyId.createNew(kvnr, iamConfig.iamRealm)
            // This repeats the test above on the same list, so inside this branch previousKeyId is
            // always the action token's jti.
            val previousKeyId = currentAuth.stepUpInfo.authenticationMethods.let {
                if (it.appCodeStatus?.rotationRequiredForMethods?.contains(IamAppCodeAuthenticationMethod.MEW) == true && pinAuthMethod == IamStepUpDto.AuthMethod.M_EW ||
                    it.appCodeStatus?.rotationRequiredForMethods?.contains(IamAppCodeAuthenticationMethod.BINDING) == true && pinAuthMethod == IamStepUpDto.AuthMethod.BINDING
                ) {
                    actionToken.jti.toString()
                } else null
            }

            val preferences = keyStore.securePrefs
            // Derives the suffix of the new alias from the stored keyPair alias. With prefix
            // key-K-rotated-, a stored key-K-rotated-2 gives -3. A non-numeric rest, an alias
            // without the prefix, or no stored alias all give -1, so the first rotation creates
            // key-K-rotated-1.
            val privateKeyAlias = preferences.preferences.getString(preferences.prefixedKey("keyPair"), null)
                ?.let { keyPair ->
                    val prefix = "key-${keyStore.kvnr}-rotated-"
                    if(keyPair.startsWith(prefix)) {
                        val rotNumber = keyPair.replace(prefix, "")
                        rotNumber.toIntOrNull() ?: 0
                    } else 0
                }
                ?.let { "-" + (it + 1).toString() }
                ?: "-1"

            // The pair is generated under the derived alias with previousKeyId, then loaded back
            // by that same alias to obtain its public key.
            keyStore.generateAttestedKeyPair("key-${keyStore.kvnr}-rotated$privateKeyAlias", previousKeyId)
            val newKeyPair = keyStore.loadKeyPair("key-${keyStore.kvnr}-rotated$privateKeyAlias")
            // The public key becomes an EC JWK whose kid is the new app binding key id, not the
            // key store alias.
            val newJwk = PublicJsonWebKey.Factory.newPublicJwk(newKeyPair.public) as EllipticCurveJsonWebKey
            newJwk.keyId = newKeyId.toString()
            if (previousKeyId != null) {
                // With a previous key id, the JWK also carries the attestation certificate chain,
                // each certificate Base64-encoded in chain order, plus the current binding key id
                // as attestationKeyId.
                val chain = keyStore.keyStore.getCertificateChain(
                    KeyStoreManager.attestationAlias("key-${keyStore.kvnr}-rotated$privateKeyAlias")
                )

                val attestations = chain
                    .map { it.encoded.encodeBase64() }
                newJwk.setOtherParameter("attestation", attestations)
                newJwk.setOtherParameter("attestationKeyId", keyStore.getAppBindingKeyId().toString())
            }

            newKeyId
                .toString()

            // Bundles the new key id, the alias under which the pair lives and the JWK JSON, which
            // goes into the signed payload below.
            KeyRotationInfo(
                appBindingKeyId = newKeyId,
                keyPairId = "key-${keyStore.kvnr}-rotated$privateKeyAlias",
                requestJson = newJwk.toJson(),
            )
        } else null

        // Build signature payload
        usedRotation.toString()
        // The payload holds the action token's jti and, only when rotating, the new JWK; without
        // rotation the rotation field is null.
        val signatureData = Json.encodeToString(
            AppCodeAuthSignatureData.serializer(),
            AppCodeAuthSignatureData(
                jti = actionToken.jti.toString(),
                rotation = usedRotation?.let {
                    AppCodeAuthSignatureData.RotationData(
                        newJwk = it.requestJson,
                    )
                },
            )
        )

        // Sign payload with the app binding key
        val signatureJws = JwsSigner.sign(
            payload = signatureData,
            privateKey = privateKey,
            headers = hashMapOf(
                "kid" to keyStore.getAppBindingKeyId().toString(),
                "cty" to "json",
            )
        )

        // encrypt signature
        val dataForEncryption = signatureJws.toString()

        // The encryption key is the app code's comparison hash over this jti, so the ciphertext
        // depends on both the app code and this action token.
        val key = pinHash.toComparisonHash(actionToken.jti)
        val pw = encrypter.encryptForService(dataForEncryption, key)

        // SSO is decided from currentAuth, which may be the re-resolved status rather than the one
        // passed in.
        val ssoData = acquireSsoMethod(currentAuth, keyStore)

        // The lambda receives both currentAuth and the original authentication, the rotation data,
        // the encrypted signature and the raw JWS. performWithFreshAccessToken runs it with
        // forceRefresh false.
        val doRequest = AuthenticateLambda(
            this,
            authMethod,
            pinAuthMethod,
            currentAuth,
            usedRotation,
            keyStore,
            requiredForMethods,
            actionToken,
            pw,
            ssoData,
            authentication,
            signatureJws,
            pinHash,
        )

        // Auth
        val authResult = auth.performWithFreshAccessToken(forceRefresh = false, doRequest )

        return authResult
    }

    /**
     * Authenticates the step-up with the eGK's signature, sent together with the binding key id.
     */
    suspend fun authenticateEgk(
        authentication: Iam2FAStatus.ReadyForAuthentication,
        actionToken: ActionToken,
        keyId: AppBindingKeyId,
        signatureResult: SignatureResult,
        ssoData: IamSsoSessionData?,
        accessToken: AccessToken,
    ): IamAuthenticationResult = completeAuthentication(
        authMethod = IamAuthenticationResult.AuthMethod.Egk,
        iamAuthenticationMethod = null,
        authentication = authentication,
        getAuthCode = {
            iamRepository.requestSignedParAuth(
                accessToken, actionToken, keyId, signatureResult, ssoData,
                IamStepUpDto.AuthMethod.E_GK, authentication.gematikErrorCodes,
            )
        },
        registerViaVau = {
            iamRepository.requestEpaSessionSecret(
                accessToken, actionToken,
                IamStepUpDto(
                    authMethod = IamStepUpDto.AuthMethod.E_GK,
                    egkData = SignatureData(
                        alg = signatureResult.signatureResultAlgorithm.toString(),
                        cert = Base64.encodeBase64String(signatureResult.certificate),
                        keyId = keyId.toString(),
                        message = Base64.encodeBase64String(signatureResult.signedData),
                    ),
                    ssoData = ssoData,
                    additionalGematikErrorCodes = authentication.gematikErrorCodes,
                ),
            )
        },
        doExchange = ::requestVauResponse,
    )

    /**
     * Authenticates the step-up with the eID result token of the caller's eID flow.
     */
    suspend fun authenticateEid(
        authentication: Iam2FAStatus.ReadyForAuthentication,
        actionToken: ActionToken,
        keyId: AppBindingKeyId,
        resultToken: String,
        ssoData: IamSsoSessionData?,
        accessToken: AccessToken,
    ): IamAuthenticationResult = completeAuthentication(
        authMethod = IamAuthenticationResult.AuthMethod.Eid,
        iamAuthenticationMethod = null,
        authentication = authentication,
        getAuthCode = {
            iamRepository.requestBindingParAuth(
                accessToken, actionToken, keyId, resultToken, ssoData, authentication.gematikErrorCodes,
            )
        },
        registerViaVau = {
            iamRepository.requestEpaSessionSecret(
                accessToken, actionToken,
                IamStepUpDto(
                    authMethod = IamStepUpDto.AuthMethod.E_ID,
                    eidData = EidDataDto(keyId = keyId.toString(), resultToken = resultToken),
                    ssoData = ssoData,
                    additionalGematikErrorCodes = authentication.gematikErrorCodes,
                ),
            )
        },
        doExchange = ::requestVauResponse,
    )

    /**
     * Authenticates the step-up with the stored SSO session, signed with its session key.
     */
    suspend fun authenticateSso(
        kvnr: KVNR,
        authentication: Iam2FAStatus.ReadyForAuthentication,
        actionToken: ActionToken,
        accessToken: AccessToken,
    ): IamAuthenticationResult {
        // Credentials are built once, before completeAuthentication runs, and both the PAR path
        // and the VAU path use the same SSO data.
        val ssoData = ssoService.buildSessionCredentials(localUserDataStore.createSession(kvnr))
        return completeAuthentication(
            authMethod = IamAuthenticationResult.AuthMethod.Sso,
            iamAuthenticationMethod = null,
            authentication = authentication,
            getAuthCode = {
                iamRepository.requestSsoParAuth(accessToken, actionToken, ssoData, authentication.gematikErrorCodes)
            },
            registerViaVau = {
                iamRepository.requestEpaSessionSecret(
                    accessToken, actionToken,
                    IamStepUpDto(
                        authMethod = IamStepUpDto.AuthMethod.SSO,
                        ssoData = ssoData,
                        additionalGematikErrorCodes = authentication.gematikErrorCodes,
                    ),
                )
            },
            doExchange = ::requestVauResponse,
        )
    }

    /**
     * Completes a guest-eGK PAR message, which has no IAM step-up: the signature goes straight to
     * the consent host, and its authorization code is returned.
     */
    suspend fun authenticate(
        authMethod: IamAuthenticationResult.AuthMethod,
        iamAuthenticationMethod: IamAppCodeAuthenticationMethod?,
        authentication: Iam2FAStatus.ReadyForAuthentication,
        getActionToken: suspend () -> ActionToken,
        beforeExchange: suspend () -> Unit,
        exchange: suspend () -> AuthCodeResponse,
    ): IamAuthenticationResult {
        // beforeExchange runs first, and getActionToken runs only after exchange has returned, so
        // a failed exchange never asks for an action token. Unlike completeAuthentication, this
        // path performs no acr refresh and no state check.
        beforeExchange()
        val response = exchange()
        // A context that is not a PAR message throws only after the exchange has already run.
        return when (val context = authentication.context) {
            is Iam2FAContext.SidpParMessage -> IamAuthenticationResult.SidpParMessage(
                usedMethod = authMethod,
                appCodeMethod = iamAuthenticationMethod,
                actionToken = getActionToken(),
                identificationRequired = false,
                redirectUri = Uri.parse(context.msg.redirectUriFachdienst).buildUpon()
                    .appendQueryParameter("code", response.code)
                    .appendQueryParameter("state", response.state)
                    .build()
                    .toString(),
                authCodeSigd = response.codeSigd,
                nonce = context.msg.consent.nonce,
            )
            is Iam2FAContext.InAppParMessage -> IamAuthenticationResult.InAppParMessage(
                usedMethod = authMethod,
                appCodeMethod = iamAuthenticationMethod,
                actionToken = getActionToken(),
                identificationRequired = false,
                state = response.state,
                authCode = response.code,
                authCodeSigd = response.codeSigd,
                nonce = context.msg.consent.nonce,
            )
            else -> throw IllegalStateException("Guest eGK authentication needs a PAR message")
        }
    }

    /**
     * Sends the guest eGK signature for the PAR message to its consent host.
     */
    suspend fun sendGuestEgkSignature(msg: IamSidpParMessage, signatureResult: SignatureResult): AuthCodeResponse =
        IamClientFactory.newInstance(httpClient, msg.consent.consentBaseUrl).postConsentRequest(
            iamConfig.iamRealm,
            AuthCodeGuestEgkRequest(
                state = msg.consent.state,
                vauSessionId = msg.sessionIdVau,
                cert = Base64.encodeBase64String(signatureResult.certificate),
                algorithm = signatureResult.signatureResultAlgorithm.toString(),
                signature = Base64.encodeBase64String(signatureResult.signedData),
            ),
        )

    /**
     * Changes the app code: the old code proves itself by its comparison hash over the access
     * token's jti, which the binding key signs. A locally stored code is replaced as well.
     */
    suspend fun changeAppCode(
        keyStore: KeyStoreManager,
        oldAppCode: AppCode,
        kvnr: KVNR,
        newDefHash: AppCode.DefinitionHash,
        accessToken: AccessToken,
    ) {
        // The same jti is signed with the binding key and mixed into the old code's comparison
        // hash, so both proofs refer to this access token.
        val jti = JTI(accessToken.claims.jwtId)
        val jws = JwsSigner.sign(
            payload = jti.toString(),
            privateKey = keyStore.getKeyPair().private,
            headers = hashMapOf("kid" to keyStore.getAppBindingKeyId().toString()),
        )
        iamRepository.putAppCode(accessToken, oldAppCode.toDefinitionHash(kvnr).toComparisonHash(jti), newDefHash, jws)
        // The new definition hash replaces the stored one only if a PIN was stored before, and
        // only after putAppCode returned; otherwise nothing is stored locally.
        if (keyStore.securePrefs.preferences.contains(keyStore.securePrefs.prefixedKey("pin"))) {
            keyStore.storePin(newDefHash)
        }
    }

    /**
     * Returns SSO credentials only for StepUp and ParMessage contexts whose initializeSsoIfNeeded
     * is true, and null for every other context.
     */
    fun acquireSsoMethod(
        authentication: Iam2FAStatus.ReadyForAuthentication,
        keyStore: KeyStoreManager,
    ): IamSsoSessionData? {
        // Determine whether SSO needs/should initialize
        val shouldInitializeSso = when (val context = authentication.context) {
            is Iam2FAContext.StepUp -> context.initializeSsoIfNeeded
            is Iam2FAContext.ParMessage -> context.initializeSsoIfNeeded
            else -> false
        }
        // The session is started from the action token before credentials are built from the key
        // store; the reverse order would build them without that session.
        val ssoParams = if (shouldInitializeSso) {
            // Initialize SSO session
            ssoService.startSsoSession(authentication.actionToken)
            ssoService.buildSessionCredentials(keyStore)
        } else {
            // SSO is not requested
            null
        }
        return ssoParams
    }

    /**
     * Each context fetches its action token by jti and binding key id, then validates it under its
     * own TypeOf2FA. Only ParMessage passes an expected client id, the message's clientId.
     * Transaction2FA uses its own fetch, which takes the key id object instead of its string.
     */
    suspend fun validateStepUpChallenge(
        jti: JTI,
        context: Iam2FAContext,
        keyStore: KeyStoreManager,
        kvnr: KVNR,
    ): ActionToken {
        // resolveAuthenticationStatus reaches this only after the server reported the device as
        // bound and confirmed an app code.
        val bindingId = keyStore.getAppBindingKeyId()
        return when (context) {
            is Iam2FAContext.ExternalStepUp ->{
                // Fetch the JWT for the challenge
                val actionToken = iamRepository.fetchStepUpToken(
                    jti = jti,
                    keyId = bindingId.toString(),
                )

                // Validate and parse the JWT
                challengeValidator.validate(TypeOf2FA.KASSE, jti, actionToken, kvnr = kvnr, expectedClientId = null)
            }

            is Iam2FAContext.Transaction2FA -> {
                // Fetch the JWT for the challenge
                val actionToken = iamRepository.fetchTx2FaActionToken(
                    jti = jti,
                    keyId = bindingId,
                )

                // Validate and parse the JWT
                challengeValidator.validate(TypeOf2FA.TRANSACTION, jti, actionToken, kvnr = kvnr, expectedClientId = null)
            }
            is Iam2FAContext.StepUp -> {
                // Fetch the JWT for the challenge
                val actionToken = iamRepository.fetchStepUpToken(
                    jti = jti,
                    keyId = bindingId.toString(),
                )

                // Validate and parse the JWT
                challengeValidator.validate(TypeOf2FA.EPA, jti, actionToken, kvnr = kvnr, expectedClientId = null)
            }

            is Iam2FAContext.ParMessage -> {
                // Fetch the JWT for the challenge
                val actionToken = iamRepository.fetchStepUpToken(
                    jti = jti,
                    keyId = bindingId.toString(),
                )

                // Validate and parse the JWT
                challengeValidator.validate(TypeOf2FA.VAU, jti, actionToken, kvnr = kvnr, expectedClientId = context.msg.clientId)
            }
        }
    }

    companion object {
        private const val DEFAULT_STATE = 0
    }

}
