/*
 * Wraps the identity server's REST endpoints for the SDK, turning each call into a Ktor request
 * and mapping the JSON replies into SDK model types. Two clients share one underlying HTTP client:
 * apiClient gets a default request that points every relative path at the configured realm, while
 * plainClient is used exactly as the shared client supplies it. Each public method picks one of
 * the two, builds its path with a private URLBuilder helper from the companion object and adds
 * query parameters, a JSON or form body and sometimes an explicit bearer header. Action-token
 * calls mark their requests with AuthCircuitBreaker and send the caller's access token themselves.
 */
package iam.sdk

import android.content.Context
import android.net.Uri

import com.teltalio.epa.iam.sdk.api.IamConfig
import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.AccountInformation
import com.teltalio.epa.iam.sdk.model.AdditionalAppBindingPollResult
import com.teltalio.epa.iam.sdk.model.AdditionalAppBindingRequest
import com.teltalio.epa.iam.sdk.model.AdditionalAppBindingStatus
import com.teltalio.epa.iam.sdk.model.AppBindingKeyId
import com.teltalio.epa.iam.sdk.model.AppCode
import com.teltalio.epa.iam.sdk.model.EpaSessionSecret
import com.teltalio.epa.iam.sdk.model.ExistingAppBinding
import com.teltalio.epa.iam.sdk.model.Gender
import com.teltalio.epa.iam.sdk.model.IamAppBindingInfo
import com.teltalio.epa.iam.sdk.model.IamDeviceEntry
import com.teltalio.epa.iam.sdk.model.IamSidpParMessage
import com.teltalio.epa.iam.sdk.model.IamUserActionMessage
import com.teltalio.epa.iam.sdk.model.IdentificationLevel
import com.teltalio.epa.iam.sdk.model.JTI
import com.teltalio.epa.iam.sdk.model.JWS
import com.teltalio.epa.iam.sdk.model.JWT
import com.teltalio.epa.iam.sdk.model.KVNR
import com.teltalio.epa.iam.sdk.model.SignatureResult
import com.teltalio.epa.iam.sdk.model.UserAddress
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import com.teltalio.epa.iam.sdk.model.twofa.IamAcrValue
import com.teltalio.epa.iam.sdk.model.twofa.IamAmrClaim

import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.auth.AuthCircuitBreaker
import io.ktor.client.plugins.auth.authProviders
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.delete
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.prepareGet
import io.ktor.client.request.put
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

import org.jose4j.base64url.internal.apache.commons.codec.binary.Base64

/**
 * Holds no mutable state of its own beyond the two clients, so its methods can be called in any
 * order. Flows such as step-up or additional app binding chain several calls, each passing along
 * ids (JTI, approval id, key id) returned by an earlier one.
 */
internal class IamApiClient(
    private val context: Context,
    private val encryptedObjectProvider: EncryptedObjectProvider,
    private val iamConfig: IamConfig,
    iamHttpClient: IamHttpClient
) {

    /**
     * Reading lazyClient.value here creates the shared client when this object is built, and
     * config derives a separate client from it with the realm default request added. Calls routed
     * through apiClient therefore get the realm host, and calls through plainClient do not.
     */
    private val apiClient = iamHttpClient.lazyClient.value.config {
        configureDefaultRequest()
    }
    /**
     * The same underlying client, without the default request this class adds, so relative paths
     * here rely on whatever base the shared client already carries.
     */
    private val plainClient = iamHttpClient.lazyClient.value

    private fun HttpClientConfig<*>.configureDefaultRequest() {
        defaultRequest { applyIamHost() }
    }

    /**
     * Runs when each apiClient request is built, so iamConfig is read again for every call. A URL
     * with no authority makes error() throw IllegalStateException before anything is sent.
     */
    private fun DefaultRequest.DefaultRequestBuilder.applyIamHost() = url {
        val iamUrl = Uri.parse(iamConfig.iamUrl)
        val authority = iamUrl.authority
            ?: error("IamConfig#getIamUrl does not contain a valid URL")
        // The realm path is folded into host so that each relative path appended later by a
        // buildXxxUrl helper lands under auth/realms/<realm> on the configured authority.
        host = "$authority/auth/realms/${iamConfig.iamRealm}"
        protocol = UriProtocols.protocolOf(iamUrl)
    }

    /**
     * Fetches the iAM's JSON web key set.
     *
     * @return the key set
     */
    suspend fun fetchJwksKeys(jwksEndpointUrl: String): JwksKeyList {
        // The caller passes a full endpoint URL; Ktor's default request only fills in URL parts
        // the request leaves unset, so an absolute address keeps its own host.
        val request = HttpRequestBuilder().apply { url(jwksEndpointUrl) }
        val statement = apiClient.prepareGet(request)
        return statement.execute().body()
    }

    /**
     * Retrieves information about the versicherten's health card data
     */
    suspend fun fetchCardInfo(): CardInfoResponse {
        val request = HttpRequestBuilder().apply {
            url { buildCardDataUrl() }
        }
        val statement = plainClient.prepareGet(request)
        return statement.execute().body()
    }

    /**
     * Information about the device binding.
     */
    suspend fun fetchDeviceBindingCheck(): IamAppBindingInfo {
        val request = HttpRequestBuilder().apply {
            url { buildInitialAllowedUrl() }
        }
        val statement = plainClient.prepareGet(request)
        val responseBody = statement.execute().body<DeviceBindingCheckResponse>()
        // A missing attestationRequired in the reply is read as false.
        return IamAppBindingInfo(responseBody.bindingAllowed, responseBody.attestationRequired ?: false)
    }

    suspend fun fetchUnlockCodeLetterStatus(): UnlockCodeLetterStatus {
        val request = HttpRequestBuilder().apply {
            url { buildUnlockStatusUrl() }
        }
        val statement = plainClient.prepareGet(request)
        return statement.execute().body<UnlockCodeLetterStatus>()
    }

    suspend fun fetchRemainingStepUpAttempts(): RemainingStepUpAttemptsCount {
        // Uses get directly rather than prepareGet and execute, but the body is read the same way.
        return plainClient.get {
            url { buildRemainingAttemptsUrl() }
        }.body<RemainingStepUpAttemptsCount>()
    }

    suspend fun fetchWellKnownConfiguration(): WellKnownConfigurationFile {
        val request = HttpRequestBuilder().apply {
            url { buildOpenIdConfigUrl() }
        }
        val statement = apiClient.prepareGet(request)
        return statement.execute().body()
    }

    suspend fun fetchAccountInformation(): AccountInformation {
        val userInfo = plainClient.prepareGet {
            url { buildUserInfoUrl() }
        }.execute().body<UserInfo>()
        // Maps the userinfo reply field by field; only the identification, gender, date, JTI and
        // flag fields are converted, and the rest are copied unchanged.
        return AccountInformation(
            kvnr = KVNR(userInfo.kvnr),
            givenName = userInfo.givenName,
            familyName = userInfo.familyName,
            title = userInfo.title,
            nameAddition = userInfo.nameAddition,
            namePrefix = userInfo.namePrefix,
            ik = userInfo.ik,
            mandantenID = userInfo.mandantenID,
            registrationStartDate = userInfo.registrationStartDate,
            identified = userInfo.identified == "substanziell" || userInfo.identified == "hoch",
            identificationLevel = when (userInfo.identified) {
                // A missing identified value stays null rather than UNKNOWN; any other string, for
                // example "niedrig", gives UNKNOWN while identified above is false.
                null -> null
                "substanziell" -> IdentificationLevel.SUBSTANTIAL
                "hoch" -> IdentificationLevel.HIGH
                else -> IdentificationLevel.UNKNOWN
            },
            kasseIdentified = userInfo.kasseIdentified == "substanziell" || userInfo.kasseIdentified == "hoch",
            identVerfahren = userInfo.identVerfahren,
            identDateTime = userInfo.identDateTime,
            versichertenpruefung = userInfo.versichertenpruefung,
            clientType = userInfo.clientType,
            emailAddress = userInfo.emailAddress,
            emailVerified = userInfo.emailVerified,
            stepUpActionTokenJTI = userInfo.stepUpActionTokenJTI?.let { JTI(it) },
            tx2faActionTokenJTI = userInfo.tx2faActionTokenJTI?.let { JTI(it) },
            userActionMessagesAvailable = userInfo.userActionMessagesAvailable == true,
            birthdate = userInfo.birthdate?.let { LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd")) },
            gender = when (userInfo.gender) {
                "M" -> Gender.MALE
                "W" -> Gender.FEMALE
                "D" -> Gender.NON_BINARY
                "X" -> Gender.NON_DISCLOSED
                else -> null
            },
            hasActiveAppBinding = userInfo.hasActiveDeviceBinding,
            address = userInfo.address?.let { UserAddress(it.streetAddress, it.locality, it.postalCode) },
            salutation = userInfo.salutation,
            memberships = userInfo.memberships ?: emptyList()
        )
    }

    /**
     * Information about registered authentication devices.
     */
    suspend fun fetchDevices(): List<IamDeviceEntry> {
        val request = HttpRequestBuilder().apply {
            url { buildDeviceUrl() }
        }
        val statement = plainClient.prepareGet(request)
        val responseBody = statement.execute().body<List<DeviceEntryDto>>()
        // Maps each DTO one to one, so an empty list from the server gives an empty list; a
        // missing attestationRequired becomes false.
        return responseBody.map {
            IamDeviceEntry(
                id = it.id,
                enabled = it.enabled,
                name = it.name,
                deviceName = it.deviceName,
                createdDate = it.createdDate,
                clientDescription = it.clientDescription,
                givenDeviceName = it.givenDeviceName,
                uuid = it.uuid,
                keyId = it.keyId,
                attestationRequired = it.attestationRequired ?: false
            )
        }
    }

    /**
     * Logout from current session.
     */
    suspend fun logoutSession(clientId: String, refreshToken: String) {
        // submitForm sends a POST with a form-url-encoded body carrying the client id and refresh
        // token.
        plainClient.submitForm(
            formParameters = Parameters.build {
                append("client_id", clientId)
                append("refresh_token", refreshToken)
            }
        ) {
            url { buildLogoutUrl() }
        }
    }

    /**
     * Exchanges the refresh token at the Kasse token exchange endpoint.
     */
    suspend fun exchangeRefreshToken(
        targetIdp: String,
        refreshToken: String,
        allIdps: Boolean
    ): TokenExchangeResult =
        apiClient.post {
            // Sent through apiClient, so the path resolves under the realm; the body is serialized
            // to JSON through the client's content negotiation.
            url { buildKasseExchangeUrl() }
            contentType(ContentType.Application.Json)
            setBody(TokenExchangeKasse(refreshToken, targetIdp, TokenType.REFRESH, allIdps))
        }.body()

    /**
     * Exchanges the access token and the 2FA session secret for a token of the given audience.
     */
    suspend fun exchangeSessionSecret(
        audience: String,
        sessionSecret: String?
    ): TokenExchangeResult =
        apiClient.post {
            url { buildTokenExchangeUrl() }
            contentType(ContentType.Application.Json)
            setBody(SessionSecretExchange(audience, sessionSecret))
        }.body()

    fun clearBearerToken() {
        // first() throws NoSuchElementException if plainClient has no BearerAuthProvider
        // installed. The derived apiClient holds its own providers, so they are cleared as well.
        plainClient.authProviders.filterIsInstance<BearerAuthProvider>().first().clearToken()
        apiClient.authProviders.filterIsInstance<BearerAuthProvider>().forEach { it.clearToken() }
    }

    private suspend fun postActionTokenRequest(
        accessToken: AccessToken,
        actionToken: ActionToken,
        bodyData: IamStepUpDto?
    ): HttpResponse {
        return apiClient.post {
            url { buildActionTokenUrl() }
            parameter("key", actionToken.jwt.compactSerialization)
            // AuthCircuitBreaker makes Ktor's Auth plugin skip its own provider handling for this
            // request, so the bearer header set below is the one that is sent and a 401 does not
            // trigger a token refresh.
            attributes.put(AuthCircuitBreaker, Unit)
            contentType(ContentType.Application.Json)
            setBody(bodyData)
            // The access token comes from the caller rather than from the bearer provider, so it
            // can differ from the token the client currently holds.
            bearerAuth(accessToken.compactSerialization)
        }
    }

    /** Requests approval for an additional app binding; existing bindings with this device's UUID are marked as own. */
    suspend fun requestAdditionalAppApproval(
        deviceName: String
    ): AdditionalAppBindingRequest {
        // The device UUID is read here and also used below to recognise which existing bindings
        // belong to this device.
        val deviceUUID = DeviceInfoProvider.deviceUuid(context)
        val givenDeviceName = DeviceInfoProvider.deviceName(context)

        val request = HttpRequestBuilder().apply {
            url { buildApprovalRequestUrl(this@apply, deviceName, givenDeviceName, deviceUUID) }
        }
        val statement = plainClient.prepareGet(request)
        val response = statement.execute().body<BindAdditionalAppApprovalRequest>()
        return AdditionalAppBindingRequest(
            response.approvalId,
            response.identificationCode,
            response.expiresAt,
            response.existingBindings.map {
                // currentApp is null when the server gives no uuid, true when it equals this
                // device's UUID and false otherwise.
                ExistingAppBinding(
                    deviceName = it.deviceName,
                    clientApp = it.clientApp,
                    deviceDisplayName = it.givenDeviceName,
                    currentApp = it.uuid?.let { uuid -> deviceUUID == uuid },
                )
            }
        )
    }

    /**
     * Initiale Anfrage für einen Step-Up
     * @return JTI
     */
    suspend fun requestStepUpJti(tokenType: IamAcrValue): JtiResponse {
        val request = HttpRequestBuilder().apply {
            // Only the acr value is passed, so buildStepUpUrl adds no amr_values parameter for
            // this call.
            url { buildStepUpUrl(this@apply, tokenType) }
        }
        val statement = plainClient.prepareGet(request)
        return statement.execute().body()
    }

    suspend fun updatePushId(
        keyId: AppBindingKeyId,
        pushMethod: String,
        pushId: String
    ) {
        plainClient.put {
            url { buildPushIdUrl(this@put, keyId, pushMethod, pushId) }
        }
    }

    suspend fun deleteSsoConnection() {
        plainClient.delete {
            // The attribute is only a marker with value Unit; its presence on the request is what
            // IamHttpClient.skipSsoSessionRefreshKey signals.
            attributes.put(IamHttpClient.skipSsoSessionRefreshKey, Unit)
            url { buildSsoUrl() }
        }
    }

    /**
     * Initiale Anfrage für ein PAR Token
     * @return JTI
     */
    suspend fun submitSidpPar(parMessage: IamSidpParMessage): JtiResponse {
        val request = HttpRequestBuilder().apply {
            // All authorization parameters of the PAR message are sent as query parameters on a
            // GET, with iamConfig supplying the redirect URI.
            url { buildSidpParUrl(this@apply, parMessage, iamConfig) }
        }
        val statement = plainClient.prepareGet(request)
        return statement.execute().body()
    }

    /**
     * fetches the current status of a request for additional bind
     */
    suspend fun pollAdditionalBindingStatus(approvalId: String): AdditionalAppBindingPollResult {
        val request = HttpRequestBuilder().apply { url { buildApprovalStatusUrl(approvalId) } }
        val prepareGet = plainClient.prepareGet(request)
        val response = prepareGet.execute().body<BindAdditionalAppApprovalRequestStatus>()
        val tokenWrapper = response.actionTokenWrapper
        return AdditionalAppBindingPollResult(
            id = approvalId,
            status = when (response.status) {
                BindAdditionalAppApprovalStatus.PENDING -> AdditionalAppBindingStatus.PENDING
                BindAdditionalAppApprovalStatus.APPROVED -> AdditionalAppBindingStatus.APPROVED
                BindAdditionalAppApprovalStatus.CONSUMED -> AdditionalAppBindingStatus.CONSUMED
                BindAdditionalAppApprovalStatus.EXPIRED -> AdditionalAppBindingStatus.EXPIRED
                BindAdditionalAppApprovalStatus.CANCELED -> AdditionalAppBindingStatus.CANCELED
            },
            deviceBindingToken = tokenWrapper?.actionToken
        )
    }

    suspend fun exchangeAuthCode(
        authCode: String,
        codeVerifier: String
    ): TokenExchangeResult =
        plainClient.post {
            // Same path as exchangeSessionSecret but sent through plainClient, so it resolves
            // against the shared client's base instead of the realm default.
            url { buildTokenExchangeUrl() }
            contentType(ContentType.Application.Json)
            setBody(AuthCodeBody(authCode, codeVerifier))
        }.body()

    /**
     * Posts the hash of a new app code.
     */
    suspend fun postPinHash(hash: AppCode.DefinitionHash) {
        plainClient.post {
            url { buildPinEntryUrl() }
            contentType(ContentType.Application.Json)
            // The app code hash is sent Base64-encoded inside a JSON object, never as raw bytes.
            setBody(NewAppCodeRequest(hash.encodeToBase64()))
        }
    }

    /**
     * Requests the login action with the action token, its signature and the app code hash.
     */
    suspend fun getLoginActionToken(
        actionToken: ActionToken,
        sig: String,
        definitionHash: AppCode.ComparisonHash
    ) {
        plainClient.get {
            url {
                // The action token, signature and comparison hash all travel as query parameters;
                // the response is not read.
                buildLoginActionParamsUrl(this@get, actionToken, sig, definitionHash)
            }
        }
    }

    /**
     * Posts the step-up data for the action token.
     *
     * @return the ePA session secret, or null if the response has no content
     */
    suspend fun requestEpaSessionSecret(
        accessToken: AccessToken,
        actionToken: ActionToken,
        bodyData: IamStepUpDto
    ): EpaSessionSecret? {
        val authMethod = bodyData.authMethod.value

        val response = postActionTokenRequest(accessToken, actionToken, bodyData)

        // A 204 reply or a reply with no Content-Type gives null without trying to parse a body;
        // any other reply is parsed as IamEpaStepUpResponseDto.
        if (response.status == HttpStatusCode.NoContent || response.contentType() == null) {
            return null
        }

        val decryptedSessionSecret = response.body<IamEpaStepUpResponseDto>().epaSessionSecret

        return decryptedSessionSecret?.let {
            // Construction of EpaSessionSecret is serialized on this client instance, so
            // concurrent callers never build one at the same time through here.
            synchronized(this) {
                EpaSessionSecret(encryptedObjectProvider, it)
            }
        }
    }

    /**
     *  IAM server returns a full authentication response and accepts the PAR message to be authenticated.
     */
    suspend fun requestParMessageAuth(
        accessToken: AccessToken,
        authMethod: IamStepUpDto.AuthMethod,
        actionToken: ActionToken,
        authMessage: String,
        ssoSessionRenewalRequirement: IamSsoSessionData?,
        requestConsent: List<GematikErrorCode>
    ): ParMessageAuthResult {
        // The e-mail style method puts authMessage in deviceDataJWE; the eid and signature variants
        // below carry their proof in eidData or egkData instead.
        val requestBody = IamStepUpDto(
            authMethod = authMethod,
            deviceDataJWE = authMessage,
            ssoData = ssoSessionRenewalRequirement,
            additionalGematikErrorCodes = requestConsent
        )
        // The whole reply is parsed as ParMessageAuthResult; a body that does not match makes
        // body() throw.
        return postActionTokenRequest(accessToken, actionToken, requestBody).body()
    }

    /**
     *  IAM server returns a full authentication response and accepts the eid key ID to be authenticated.
     */
    suspend fun requestBindingParAuth(
        accessToken: AccessToken,
        actionToken: ActionToken,
        eidKeyID: AppBindingKeyId,
        eidSessionToken: String,
        ssoSessionRenewalRequirement: IamSsoSessionData?,
        requestConsent: List<GematikErrorCode>
    ): ParMessageAuthResult {
        // The eID variant sends the key id and session token in eidData and leaves deviceDataJWE
        // and egkData unset.
        val requestBody = IamStepUpDto(
            authMethod = IamStepUpDto.AuthMethod.E_ID,
            eidData = EidDataDto(
                keyId = eidKeyID.toString(),
                resultToken = eidSessionToken
            ),
            ssoData = ssoSessionRenewalRequirement,
            additionalGematikErrorCodes = requestConsent
        )
        return postActionTokenRequest(accessToken, actionToken, requestBody).body()
    }

    suspend fun requestSignedParAuth(
        accessToken: AccessToken,
        actionToken: ActionToken,
        keyId: AppBindingKeyId,
        signatureResult: SignatureResult,
        ssoSessionRenewalRequirement: IamSsoSessionData?,
        status: IamStepUpDto.AuthMethod,
        requestConsent: List<GematikErrorCode>
    ): ParMessageAuthResult {
        // Certificate and signed bytes are Base64-encoded as text for the JSON body; the algorithm
        // and key id are sent through their toString forms.
        val signatureData = SignatureData(
            alg = signatureResult.signatureResultAlgorithm.toString(),
            cert = Base64.encodeBase64String(signatureResult.certificate),
            keyId = keyId.toString(),
            message = Base64.encodeBase64String(signatureResult.signedData)
        )
        // The status argument is used as the auth method, so the caller decides which
        // signature-based method this request claims.
        val requestBody = IamStepUpDto(
            authMethod = status,
            egkData = signatureData,
            ssoData = ssoSessionRenewalRequirement,
            additionalGematikErrorCodes = requestConsent
        )
        return postActionTokenRequest(accessToken, actionToken, requestBody).body()
    }

    /**
     * "Renew the SSO Session" auth method
     */
    suspend fun requestSsoParAuth(
        accessToken: AccessToken,
        actionToken: ActionToken,
        ssoSessionRenewalRequirement: IamSsoSessionData?,
        requestConsent: List<GematikErrorCode>
    ): ParMessageAuthResult? {
        val requestBody = IamStepUpDto(
            authMethod = IamStepUpDto.AuthMethod.SSO,
            ssoData = ssoSessionRenewalRequirement,
            additionalGematikErrorCodes = requestConsent
        )
        // Declared nullable, so a reply body of JSON null can come back as null here.
        return postActionTokenRequest(accessToken, actionToken, requestBody).body()
    }

    /**
     * Sends the sso public key
     */
    suspend fun postSsoPublicKey(bodyData: SsoSessionRenewalDto) {
        plainClient.post {
            // Marked like deleteSsoConnection so that sending the SSO public key is not itself
            // caught up in an SSO session refresh.
            attributes.put(IamHttpClient.skipSsoSessionRefreshKey, Unit)
            url { buildSsoPublicKeyUrl() }
            contentType(ContentType.Application.Json)
            setBody(bodyData)
        }
    }

    /**
     * fetch mobile token from iam
     * @return mobile token
     */
    suspend fun fetchMobileToken(jti: JTI): String {
        val request = HttpRequestBuilder().apply {
            // The JTI is interpolated into the path, so its toString form decides the URL.
            url { buildEidSessionUrl(jti) }
        }
        val statement = plainClient.prepareGet(request)
        val responseBody = statement.execute().body<MobileTokenDto>()
        return responseBody.mobileToken
    }

    /**
     * Changes the app code.
     */
    suspend fun putAppCode(
        accessToken: AccessToken,
        comparisonHash: AppCode.ComparisonHash,
        definitionHash: AppCode.DefinitionHash,
        jws: JWS
    ) {
        apiClient.put {
            url { buildPinSetupUrl() }
            contentType(ContentType.Application.Json)
            // As with postActionTokenRequest, the Auth plugin is bypassed and the caller's access
            // token is sent as given.
            attributes.put(AuthCircuitBreaker, Unit)
            setBody(
                ChangeAppCodeRequest(
                    oldPinHMAC = comparisonHash.encodeToBase64(),
                    newPinHMAC = definitionHash.encodeToBase64(),
                    signedAccessTokenJtiJws = jws.toString()
                )
            )
            // The old and new hashes are Base64 strings and the JWS is sent in its toString form
            // alongside them.
            bearerAuth(accessToken.compactSerialization)
        }
    }

    suspend fun fetchTx2FaActionToken(jti: JTI, keyId: AppBindingKeyId): JWT {

        // keyId is added as a query parameter by the URL helper while the JTI goes into the path.
        val request = HttpRequestBuilder().apply { url { buildTx2FaUrl(this@apply, jti, keyId) } }
        val statement = plainClient.prepareGet(request)
        val responseBody = statement.execute().body<TX2FAActionTokenContainer>()
        return JWT(responseBody.tx2FaActionToken)
    }

    /**
     * Information about existence of an App Code.
     */
    suspend fun fetchAppCodeStatus(): Boolean {
        val request = HttpRequestBuilder().apply { url { buildPinUrl() } }
        val statement = plainClient.prepareGet(request)
        return statement.execute().body<AppCodeStored>().hasAppCode
    }

    suspend fun fetchUserActionMessages(locale: Locale): List<IamUserActionMessage> {
        return plainClient.get {
            url { buildUserActionMessagesUrl(this@get, locale) }
        }.body<UserActionMessageWrapper>().messages.map {
            // A missing forceOpen is treated as false; other fields are copied as they arrive.
            IamUserActionMessage(it.type, it.title, it.message, it.link, it.forceOpen ?: false)
        }
    }

    suspend fun postLogoutTwoFa() {
        plainClient.post {
            url { buildTwoFaLogoutUrl() }
        }
    }

    /**
     * Cancels the step-up action token.
     */
    suspend fun putActionTokenCancel(
        jti: JTI,
        authMethods: List<GematikErrorCode>
    ) {
        plainClient.put {
            url { buildStepUpCancelUrl(jti) }
            contentType(ContentType.Application.Json)
            // The list of codes is sent as the cancel request's JSON body.
            setBody(CancelStepupRequest(authMethods))
        }
    }

    suspend fun putTxCancel(jti: JTI) {
        plainClient.put {
            url { buildTxCancelUrl(jti) }
        }
    }

    suspend fun cancelApprovalRequest(approvalId: String) {
        plainClient.put {
            url { buildApprovalCancelUrl(approvalId) }
        }
    }

    /**
     * Fetches the consent for the substantial level of assurance for the given device.
     */
    suspend fun fetchGematikConsent(deviceId: String): ConsentForGematikLoaSubstantialResponse {
        val request = HttpRequestBuilder().apply {
            url {
                // Builds authentication/v1/device/<deviceId>/mew/confirmation, the same path
                // putDeviceSetting uses.
                buildDeviceConfirmPath(deviceId)
            }
        }
        val statement = plainClient.prepareGet(request)
        return statement.execute().body<ConsentForGematikLoaSubstantialResponse>()
    }

    /**
     * Redeems the step-up JTI for the step-up action token.
     */
    suspend fun fetchStepUpToken(jti: JTI, keyId: String): JWT {
        // keyId is sent as a plain string query parameter here, unlike fetchTx2FaActionToken,
        // which takes an AppBindingKeyId.
        val request = HttpRequestBuilder().apply { url { buildStepUpKeyIdUrl(this@apply, jti, keyId) } }
        val statement = plainClient.prepareGet(request)
        val responseBody = statement.execute().body<StepUpActionTokenDto>()
        return JWT(responseBody.stepUpActionToken)
    }

    suspend fun putDeviceSetting(deviceId: String) {
        plainClient.put {
            url { buildDeviceMewConfirmationUrl(deviceId) }
        }
    }

    suspend fun deleteDeviceById(deviceId: String) {
        plainClient.delete {
            url { buildDeviceConfirmationUrl(deviceId) }
        }
    }

    suspend fun postKobilOtpVerify(accessToken: AccessToken, otp: String) {
        apiClient.post {
            url { buildKobilVerifyUrl() }
            accept(ContentType.Application.Json)
            contentType(ContentType.Application.Json)
            // Sends the OTP as JSON, asks for a JSON reply and authenticates with the caller's
            // token; the reply is not read.
            setBody(KobilOtpMigrationRequest(otp))
            bearerAuth(accessToken.compactSerialization)
        }
    }

    suspend fun postApsecIdToken(accessToken: AccessToken, otp: String) {
        apiClient.post {
            url { buildApsecIdTokenUrl() }
            accept(ContentType.Application.Json)
            contentType(ContentType.Application.Json)
            setBody(ApsecOtpRequest(otp))
            bearerAuth(accessToken.compactSerialization)
        }
    }

    suspend fun postInsuranceCheck(
        accessToken: AccessToken,
        insuranceNumber: String,
        kvnr: String,
        cardSerial: String
    ) {
        apiClient.post {
            url { buildInsuranceCheckUrl() }
            accept(ContentType.Application.Json)
            contentType(ContentType.Application.Json)
            setBody(ApsecMigrationRequest(insuranceNumber, kvnr, cardSerial))
            bearerAuth(accessToken.compactSerialization)
        }
    }

    /**
     * Updates the given name of the device.
     */
    suspend fun updateDeviceGivenName(keyId: AppBindingKeyId, newGivenDeviceName: String) {
        plainClient.put {
            url { buildDeviceIdUrl(keyId) }
            contentType(ContentType.Application.Json)
            setBody(UpdateDeviceName(newGivenDeviceName))
        }
    }

    suspend fun postInitialBind(
        accessToken: AccessToken,
        jws: JWS
    ) {
        // POSTs the JWS as a single form field under the realm path with the caller's bearer
        // token.
        apiClient.submitForm(
            formParameters = Parameters.build {
                append("jws", jws.toString())
            }
        ) {
            url { buildInitialBindUrl() }
            // The Auth plugin is bypassed so that the explicit bearer header below is used
            // unchanged.
            attributes.put(AuthCircuitBreaker, Unit)
            bearerAuth(accessToken.compactSerialization)
        }
    }

    suspend fun getActionTokenByJws(
        accessToken: AccessToken,
        jwt: JWT,
        jws: JWS
    ) {
        // Uses a generic request with the method set to GET explicitly; key and jws are sent as
        // query parameters and the reply is ignored.
        apiClient.request {
            url { buildLoginActionsUrl() }
            bearerAuth(accessToken.compactSerialization)
            parameter("key", jwt.toString())
            parameter("jws", jws.toString())
            method = HttpMethod.Get
        }
    }

    suspend fun fetchBindingExpiration(
        keyId: AppBindingKeyId,
        acr: IamAcrValue
    ): IamAppBindingExpirationTimeDto {
        val request = HttpRequestBuilder().apply {
            url { buildKeyExpirationUrl(keyId) }
            val acrValue = acr.acr
            // Checked inside the builder, so a null or empty acr throws IllegalArgumentException
            // before any request is sent.
            if (acrValue.isNullOrEmpty()) throw IllegalArgumentException("acr must not be null or empty")
            parameter("acr", acr.acr)
        }
        val statement = plainClient.prepareGet(request)
        return statement.execute().body<IamAppBindingExpirationTimeDto>()
    }

    suspend fun fetchDeviceBlockState(
        manufacturer: String,
        model: String,
        os: String,
        osVersion: String
    ) = plainClient.get {
        // The device details go out as four query parameters and only the blocked flag of the
        // reply is returned.
        url { buildDeviceBlacklistUrl() }
        parameter("manufacturer", manufacturer)
        parameter("model", model)
        parameter("os", os)
        parameter("osVersion", osVersion)
    }.body<DeviceBlockState>().blocked

    /**
     * Path builders shared by the methods above; each appends relative segments to whatever base
     * the chosen client supplies, and some also set query parameters or a body on the request
     * passed in.
     */
    companion object {

        private fun URLBuilder.buildLoginActionsUrl() {
            appendPathSegments("login-actions/action-token")
        }
        private fun URLBuilder.buildSsoUrl() = appendPathSegments("authentication/v1/2fa/sso")
        private fun URLBuilder.buildCardDataUrl() = appendPathSegments("iam-account/v2/card/data")
        private fun URLBuilder.buildDeviceUrl() = appendPathSegments("authentication/v1/device")
        private fun URLBuilder.buildInitialAllowedUrl() = appendPathSegments("authentication/v1/device/bind/initial/allowed")
        private fun URLBuilder.buildInitialBindUrl() = appendPathSegments("authentication/v1/device/bind/initial")
        private fun URLBuilder.buildUnlockStatusUrl() = appendPathSegments("ident/account-activation/unlockCodeLetterStatus")
        private fun URLBuilder.buildRemainingAttemptsUrl() = appendPathSegments("authentication/v1/2fa/step-up/remaining-attempts")
        private fun URLBuilder.buildOpenIdConfigUrl() = appendPathSegments(".well-known/openid-configuration")
        /**
         * Three helpers build the same pin path; the methods that use them differ only in HTTP
         * verb and body.
         */
        private fun URLBuilder.buildPinUrl() = appendPathSegments("authentication/v1/pin")
        private fun URLBuilder.buildPinSetupUrl() = appendPathSegments("authentication/v1/pin")
        private fun URLBuilder.buildPinEntryUrl() = appendPathSegments("authentication/v1/pin")
        private fun URLBuilder.buildUserInfoUrl() = appendPathSegments("protocol/openid-connect/userinfo")
        private fun URLBuilder.buildUserActionMessagesUrl(request: HttpRequestBuilder, locale: Locale) {
            appendPathSegments("iam-account/v1/user-action-messages")
            // Only the language part of the locale is sent, for example Locale.GERMANY gives "de".
            request.parameter("locale", locale.language)
        }
        private fun URLBuilder.buildTwoFaLogoutUrl() = appendPathSegments("authentication/v1/2fa/logout")
        private fun URLBuilder.buildActionTokenUrl() = appendPathSegments("login-actions/action-token")
        private fun URLBuilder.buildTokenExchangeUrl() = appendPathSegments("authentication/v1/2fa/token/exchange")
        private fun URLBuilder.buildKasseExchangeUrl() = appendPathSegments("authentication/v1/2fa/token/kasse/exchange")
        private fun URLBuilder.buildStepUpCancelUrl(jti: JTI) = appendPathSegments("authentication/v1/2fa/step-up/action-token/$jti/cancel")
        private fun URLBuilder.buildLogoutUrl() = appendPathSegments("protocol/openid-connect/logout")
        private fun URLBuilder.buildStepUpUrl(
            request: HttpRequestBuilder,
            acr: IamAcrValue? = null,
            amr: List<IamAmrClaim>? = null
        ) {
            appendPathSegments("authentication/v1/2fa/step-up/action-token")
            // acr_values is added only when the acr value has a non-null acr string.
            acr?.acr?.let { request.parameter("acr_values", it) }
            // Claims are joined with single spaces, so two claims "a" and "b" are sent as "a b".
            amr?.let { request.parameter("amr_values", amr.joinToString(" ") { it.amr }) }
        }

        private fun URLBuilder.buildStepUpKeyIdUrl(request: HttpRequestBuilder, jti: JTI, keyId: String) {
            appendPathSegments("authentication/v1/2fa/step-up/action-token/$jti")
            request.parameter("keyId", keyId)
        }

        private fun URLBuilder.buildSidpParUrl(
            request: HttpRequestBuilder,
            parMessage: IamSidpParMessage,
            iamConfig: IamConfig
        ) {
            appendPathSegments("authentication/v1/2fa/step-up/action-token")
            // Entries whose acr is null are dropped before joining with spaces, so a list with one
            // null and one "x" sends just "x".
            request.parameter("acr_values", parMessage.consent.acrValues.mapNotNull { it.acr }.joinToString(" "))
            request.parameter("state", parMessage.consent.state)
            request.parameter("nonce", parMessage.consent.nonce)
            request.parameter("client_id", parMessage.clientId)
            // The redirect URI always gets "/oauth2redirect" appended to the configured base.
            request.parameter("redirect_uri", iamConfig.iamRedirectUri + "/oauth2redirect")
            // amr_values, prompt and max_age are sent only when set; acr_essential below is always
            // sent.
            parMessage.amrValues?.let { request.parameter("amr_values", it) }
            parMessage.prompt?.let { request.parameter("prompt", it) }
            parMessage.maxAge?.let { request.parameter("max_age", it) }
            request.parameter("acr_essential", parMessage.acrEssential)
        }

        private fun URLBuilder.buildPushIdUrl(
            request: HttpRequestBuilder,
            keyId: AppBindingKeyId,
            pushMethod: String,
            pushId: String
        ) {
            appendPathSegments("authentication/v1/device/$keyId/pushId")
            // Besides the path, this helper sets the JSON content type and body, with the push
            // method upper-cased, for example "fcm" becomes "FCM".
            request.contentType(ContentType.Application.Json)
            request.setBody(PushBody(pushMethod.uppercase(), pushId))
        }

        private fun URLBuilder.buildEidSessionUrl(jti: JTI) =
            appendPathSegments("authentication/v1/2fa/step-up/action-token/$jti/eid/session-token")

        private fun URLBuilder.buildSsoPublicKeyUrl() =
            appendPathSegments("authentication/v1/2fa/sso/public-key")

        private fun URLBuilder.buildApprovalStatusUrl(approvalId: String) =
            appendPathSegments("authentication/v1/device/bind/additional/approval-request/$approvalId/status")

        private fun URLBuilder.buildApprovalCancelUrl(approvalId: String) =
            appendPathSegments("authentication/v1/device/bind/additional/approval-request/$approvalId/cancel")

        private fun URLBuilder.buildApprovalRequestUrl(
            request: HttpRequestBuilder,
            deviceName: String,
            givenDeviceName: String,
            deviceUUID: String
        ) {
            appendPathSegments("authentication/v1/device/bind/additional/approval-request")
            // The device name, given name and UUID all go out as query parameters on the GET.
            request.parameter("device", deviceName)
            request.parameter("givenDeviceName", givenDeviceName)
            request.parameter("uuid", deviceUUID)
        }

        private fun URLBuilder.buildLoginActionParamsUrl(
            request: HttpRequestBuilder,
            actionToken: ActionToken,
            sig: String,
            definitionHash: AppCode.ComparisonHash
        ) {
            appendPathSegments("login-actions/action-token")
            request.parameter("key", actionToken.jwt.compactSerialization)
            request.parameter("sig", sig)
            // The comparison hash is Base64-encoded and sent as the pin query parameter.
            request.parameter("pin", definitionHash.encodeToBase64())
        }

        private fun URLBuilder.buildApsecIdTokenUrl() = appendPathSegments("ident/migration/apsec/idtoken")
        private fun URLBuilder.buildKobilVerifyUrl() = appendPathSegments("ident/migration/kobil/otp/verify")
        private fun URLBuilder.buildInsuranceCheckUrl() = appendPathSegments("ident/migration/apsec/insurancecheck")
        private fun URLBuilder.buildKeyExpirationUrl(keyId: AppBindingKeyId) = appendPathSegments("/authentication/v1/device/$keyId/key-expiration")
        private fun URLBuilder.buildDeviceBlacklistUrl() = appendPathSegments("authentication/v1/device/blacklist")
        private fun URLBuilder.buildTx2FaUrl(request: HttpRequestBuilder, jti: JTI, keyId: AppBindingKeyId) {
            appendPathSegments("authorization/v1/2fa/tx/action-token/$jti")
            request.parameter("keyId", keyId.toString())
        }
        private fun URLBuilder.buildDeviceIdUrl(keyId: AppBindingKeyId) = appendPathSegments("authentication/v1/device/$keyId")
        private fun URLBuilder.buildTxCancelUrl(jti: JTI) = appendPathSegments("authorization/v1/2fa/tx/action-token/$jti/cancel")
        /**
         * Appends the device id as its own call between the fixed segments, giving
         * authentication/v1/device/<deviceId>/mew/confirmation.
         */
        private fun URLBuilder.buildDeviceConfirmPath(deviceId: String) = run {
            appendPathSegments("authentication/v1/device")
            appendPathSegments(deviceId)
            appendPathSegments("mew/confirmation")
        }

        private fun URLBuilder.buildDeviceMewConfirmationUrl(deviceId: String) = run {
            appendPathSegments("authentication/v1/device")
            appendPathSegments(deviceId)
            appendPathSegments("mew/confirmation")
        }

        private fun URLBuilder.buildDeviceConfirmationUrl(deviceId: String) = run {
            appendPathSegments("authentication/v1/device")
            appendPathSegments(deviceId)
            appendPathSegments("mew/confirmation")
        }
    }

}
