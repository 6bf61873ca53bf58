/*
 * Turns a universal link into a PAR message and then gives or withdraws consent for it.
 * buildParMessage first checks for a one-factor session and resolves the link's request_uri
 * through the PAR service. It then fetches a consent request from the redirect URI's host, either
 * signing the state with the device key pair bound to the user's KVNR or sending the guest eGK VAU
 * session id. The resulting IamSidpConsent is later passed to giveConsent or withdrawConsent,
 * which build a consent repository from the consent's own base URL. Client Unauthorized errors
 * raised by these remote calls are rethrown as IamDelegatedAuthenticationError.
 */
package iam.sdk

import android.net.Uri

import com.teltalio.epa.iam.sdk.api.IamConfig
import com.teltalio.epa.iam.sdk.exception.IamAuthenticationException
import com.teltalio.epa.iam.sdk.exception.IamAuthorizationException
import com.teltalio.epa.iam.sdk.exception.IamClientException
import com.teltalio.epa.iam.sdk.exception.IamException
import com.teltalio.epa.iam.sdk.exception.IamFlowMismatchException
import com.teltalio.epa.iam.sdk.exception.IamNotAuthenticatedException
import com.teltalio.epa.iam.sdk.model.IamConsentClaim
import com.teltalio.epa.iam.sdk.model.IamSidpConsent
import com.teltalio.epa.iam.sdk.model.IamSidpConsentScope
import com.teltalio.epa.iam.sdk.model.IamSidpGiveConsentResult
import com.teltalio.epa.iam.sdk.model.IamSidpParMessage
import com.teltalio.epa.iam.sdk.model.toIamConsentRequest

import java.security.Signature

import org.jose4j.base64url.internal.apache.commons.codec.binary.Base64

/**
 * Keeps no state between calls; each method creates a fresh consent repository client for the base
 * URL it needs.
 */
internal class SidpConsentService(
    private val localUserDataStoreProvider: KvnrSessionFactory,
    private val accountService: IamKvnrSessionManager,
    private val auth: IamAuthManager,
    private val iamConfig: IamConfig,
    private val parAuthServiceRepository: ParAuthClient,
    private val consentRepoFactory: ConsentRepositoryFactory,
) {
    suspend fun buildParMessage(
        uri: Uri,
        withGuestParameter: Boolean,
    ): IamSidpParMessage {
        // The session check runs before the link is parsed, so no PAR request is sent without a
        // valid session.
        if (!hasOneFactorSession())
            throw IamNotAuthenticatedException("1FA session is required.")
        val universalLinkData = parseUniversalLink(uri)
        val flow = universalLinkData.flow
        // The guest flow is expected exactly when the flow is "guest_egk": flow "guest_egk" with
        // withGuestParameter false gives true != false and throws, and so does any other flow with
        // withGuestParameter true.
        return if ((flow == "guest_egk") != withGuestParameter) {
            throw IamFlowMismatchException("Flow '${universalLinkData.flow}}' does not match given withGuestParameter $withGuestParameter")
        } else {
            // The redirect URI from the PAR response also acts as the host for the consent
            // repository in loadSignedRequest.
            val iamConsentRequest = createConsentRequest(
                universalLinkData.redirectUri,
                withGuestParameter,
                universalLinkData.sessionIdVau,
                universalLinkData.state,
                universalLinkData.nonce,
                universalLinkData.acrValues,
            )
            // Keeps the remaining PAR fields next to the consent request so the caller can
            // continue the authorization flow.
            IamSidpParMessage(
                iamConsentRequest,
                withGuestParameter,
                universalLinkData.scope,
                universalLinkData.clientId,
                universalLinkData.redirectUri,
                universalLinkData.redirectUriFachdienst,
                universalLinkData.stateFachdienst,
                universalLinkData.sessionIdVau,
                universalLinkData.amrValues,
                universalLinkData.prompt,
                universalLinkData.maxAge,
                universalLinkData.acrEssential,
            )
        }
    }

    suspend fun giveConsent(
        consent: IamSidpConsent,
        scopes: List<IamSidpConsentScope>,
        claims: List<IamConsentClaim>,
    ): IamSidpGiveConsentResult {
        // Only the scope and claim names are sent; other fields of the selected entries are
        // dropped.
        val scopeNames = scopes.map { scope -> scope.scope }
        val claimNames = claims.map { claim -> claim.claim }
        val consentRepository =
            consentRepoFactory.createClient(consent.consentBaseUrl)

        val request = try {
            consentRepository.giveConsent(
                iamConfig.iamRealm,
                consent.consentId,
                GiveConsentRequestDto(consent.state, scopeNames, claimNames)
            )
        } catch (e: IamClientException.Unauthorized) {
            throw IamClientException.IamDelegatedAuthenticationError(e.defaultDisplayMessage)
        }
        // Only status SUCCESS counts as success; every other status is reported as OBSOLETE.
        return if (request.status == GiveConsentResponseStatus.SUCCESS) {
            IamSidpGiveConsentResult.SUCCESS
        } else {
            IamSidpGiveConsentResult.OBSOLETE
        }
    }

    suspend fun withdrawConsent(consent: IamSidpConsent) {
        val consentRepository =
            consentRepoFactory.createClient(consent.consentBaseUrl)

        try {
            // Identifies the consent by realm, consent id and the state it was created with.
            consentRepository.deleteConsent(
                iamConfig.iamRealm,
                consent.consentId,
                consent.state,
            )
        } catch (e: IamClientException.Unauthorized) {
            throw IamClientException.IamDelegatedAuthenticationError(e.defaultDisplayMessage)
        }
    }

    suspend fun createConsentRequest(
        redirectUri: String,
        withGuest: Boolean,
        sessionIdVau: String?,
        state: String,
        nonce: String,
        acrValues: String?,
    ): IamSidpConsent {
        val signedRequestDto =
            loadSignedRequest(withGuest, sessionIdVau, state, redirectUri)

        // The signed response is combined with the caller's state, nonce, ACR values and redirect
        // URI into the consent model.
        return signedRequestDto.toIamConsentRequest(state, nonce, acrValues, redirectUri)
    }

    @Suppress("ThrowsCount", "NestedBlockDepth")
    private suspend fun loadSignedRequest(
        withGuest: Boolean,
        sessionIdVau: String?,
        state: String,
        host: String?,
    ): ResponseConsentRequestDto {
        val consentRepository =
            consentRepoFactory.createClient(host)
        try {
            val iamRealm = iamConfig.iamRealm
            // The signed, non-guest path is also taken when a guest flow arrives without a VAU
            // session id.
            if (!withGuest || sessionIdVau == null) {
                // Uses the cached KVNR if present; otherwise it asks the account service to fetch
                // account information.
                val kvnr = accountService.kvnr()
                    ?: accountService.fetchAccountInformation().kvnr
                val kvnrLocalUserDataStore = localUserDataStoreProvider.createSession(kvnr)

                // fall back to the key pair alias stored in the preferences
                if (!kvnrLocalUserDataStore.keyStore.containsAlias(kvnrLocalUserDataStore.defaultKeyAlias())) {
                    // Also checks the alias stored under the prefixed "keyPair" preference; the
                    // call fails only if neither alias exists in the key store.
                    val securePrefs = kvnrLocalUserDataStore.securePrefs
                    val keyPairAlias = securePrefs.preferences
                        .getString(securePrefs.prefixedKey("keyPair"), null)
                    if (keyPairAlias == null ||
                        !kvnrLocalUserDataStore.keyStore
                            .containsAlias(keyPairAlias)
                    ) {
                        throw IamException("No key pair found")
                    }
                }

                val keyPair = kvnrLocalUserDataStore.getKeyPair()
                // Signs the UTF-8 bytes of the state with ECDSA over SHA-256, which proves to the
                // server that this device holds the bound private key.
                val signature = Signature.getInstance("SHA256WithECDSA")
                signature.initSign(keyPair.private)
                signature.update(state.toByteArray())
                val sig = signature.sign()
                // The raw signature bytes are Base64-encoded so they can travel as a string field
                // in the request DTO.
                val sigb64 = Base64.encodeBase64String(sig)

                val securePrefs = kvnrLocalUserDataStore.securePrefs
                // A key id is read only when the prefixed "keyId" preference exists; without it
                // the request cannot name the bound key.
                val keyId = when (securePrefs.preferences.contains(
                    securePrefs.prefixedKey("keyId")
                )) {
                    true -> kvnrLocalUserDataStore.getAppBindingKeyId()
                    false -> throw IamException("No key id found")
                }

                return consentRepository.putConsentRequest(
                    iamRealm, RequestConsentRequestDto(kvnr.toString(), keyId.toString(), state, sigb64)
                )
            } else {
                // The guest eGK request sends only the state and the VAU session id; no device
                // signature is involved.
                return consentRepository.putConsentUpdate(
                    iamRealm, RequestConsentGuestEgkRequestDto(state, sessionIdVau)
                )
            }
        } catch (authenticationException: IamAuthorizationException) {
            throw authenticationException
        } catch (e: IamClientException.Unauthorized) {
            throw IamClientException.IamDelegatedAuthenticationError(e.defaultDisplayMessage)
        } catch (e: Exception) {
            throw IamException("Error handling authentication response", e)
        }
    }

    /**
     * Calls performWithFreshAccessToken with false and a block that returns true.
     * Not-authenticated and authentication failures turn into false, while any other exception
     * propagates to the caller.
     */
    private suspend fun hasOneFactorSession(): Boolean = try {
        auth.performWithFreshAccessToken(false) { true }
    } catch (e: IamNotAuthenticatedException) {
        false
    } catch (e: IamAuthenticationException) {
        false
    }

    @Suppress("ThrowsCount")
    private suspend fun parseUniversalLink(uri: Uri): ParAuthorizationResponse {
        val realm: String = iamConfig.iamRealm
        val scheme = uri.scheme
        // Rejects any link that is not https before reading its parameters.
        if (scheme != "https") {
            throw IamException("invalid universal link")
        }

        // read from query parameters
        val extractedClientId = uri.getQueryParameter("client_id")
        val requestUri = uri.getQueryParameter("request_uri")

        // parse authorization parameters from par response
        val parClientId = iamConfig.iamClientId
        // The redirect URI sent to the PAR service is the configured one with "/oauth2redirect"
        // appended.
        val parRedirectUri = "${iamConfig.iamRedirectUri}/oauth2redirect"
        // Both client_id and request_uri must be present and non-empty, or the link is rejected
        // and nothing is posted.
        if (extractedClientId.isNullOrEmpty() || requestUri.isNullOrEmpty()) {
            throw IamException("Invalid universal link passed: $uri")
        } else {
            return try {
                // The PAR service resolves the request_uri into the full authorization parameters,
                // including the flow, state, nonce and redirect URIs.
                parAuthServiceRepository.postParAuthorization(
                    realm,
                    extractedClientId,
                    requestUri,
                    parClientId,
                    parRedirectUri
                )
            } catch (e: IamClientException.Unauthorized) {
                throw IamClientException.IamDelegatedAuthenticationError(e.defaultDisplayMessage)
            }
        }
    }
}
