/*
 * Creates app bindings by generating a key pair in the given KeyStoreManager, signing a JSON
 * registration request with its private key and sending the JWS through the API client. Both
 * binding methods run key generation, signing, the remote call and then saving the key id and
 * device name to secure preferences, in that order. A remote service error clears the stored key
 * id and key aliases before it is rethrown. Binding expiry is fetched separately.
 */
package iam.sdk

import android.content.Context
import com.teltalio.epa.iam.sdk.exception.IamServiceRemoteException
import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.AppBindingKeyId
import com.teltalio.epa.iam.sdk.model.IamAppBindingExpirationTime
import com.teltalio.epa.iam.sdk.model.KVNR
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import com.teltalio.epa.iam.sdk.model.twofa.IamAcrValue
import java.security.PublicKey
import java.util.ArrayList
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.jose4j.jwk.EllipticCurveJsonWebKey
import org.jose4j.jwk.PublicJsonWebKey
import org.jose4j.jws.JsonWebSignature
import org.jose4j.jwt.JwtClaims
import org.jose4j.jwx.JsonWebStructure

internal class BindingAuthenticator(
    private val iamServiceRepo: IamApiClient,
    private val context: Context,
) {
    /**
     * Delegates to the client and converts the response to an expiration time without reading or
     * writing any local state.
     */
    suspend fun fetchBindingExpiration(appBindingKeyId: AppBindingKeyId, signatureAlgorithm: IamAcrValue): IamAppBindingExpirationTime {
        return iamServiceRepo.fetchBindingExpiration(appBindingKeyId, signatureAlgorithm)
            .toExpirationTime()
    }

    suspend fun createAppBinding(
        keyStore: KeyStoreManager,
        kvnr: KVNR,
        appId: String,
        token: AccessToken,
        deviceName: String,
        installWithAttestation: Boolean
    ) {
        try {
            // With attestation, the token's jti is passed to key generation as the attestation
            // challenge; otherwise the challenge is null.
            val attestationChallenge = if (installWithAttestation) token.claims.jwtId else null
            keyStore.generateAttestedKeyPair(keyStore.defaultKeyAlias(), attestationChallenge)

            val keyId = AppBindingKeyId.createNew(kvnr, appId)
            val signingKp = keyStore.getKeyPair()
            // The base64 certificate chain is sent only with attestation, and its presence also
            // decides whether attestationRef is set in the payload.
            val certificates = if (installWithAttestation) keyStore.getCertificateChainBase64() else null

            val requestPayload = encodeBindingPayload(token, deviceName, signingKp.public, keyId, certificates)
            val jws = JwsSigner.sign(payload = requestPayload, privateKey = signingKp.private, headers = null)

            // The key id and device name are saved only after this call returns, so a failed bind
            // never leaves a stored key id.
            iamServiceRepo.postInitialBind(accessToken = token, jws = jws)
            keyStore.securePrefs.putValue("keyId", keyId.toString())
            // The saved name comes from DeviceInfoProvider, not from the deviceName argument,
            // which goes only into the binding credentials.
            val deviceName = DeviceInfoProvider.deviceName(context)
            keyStore.securePrefs.putValue("currentDeviceName", deviceName)
        } catch (error: IamServiceRemoteException) {
            // Only IamServiceRemoteException triggers this removal of the key id and generated key
            // aliases before the rethrow; other exceptions propagate without it.
            keyStore.securePrefs.remove("keyId")
            keyStore.clearKeyAliases()
            throw error
        }
    }

    /**
     * Follows the same flow as createAppBinding, but the signed request is sent with the
     * ActionToken's jwt to getActionTokenByJws, authorized by the AccessToken parameter named
     * actionToken.
     */
    suspend fun createActionBinding(
        keyStore: KeyStoreManager,
        actionToken: AccessToken,
        token: ActionToken,
        deviceName: String,
        kvnr: KVNR,
        appId: String,
        installWithAttestation: Boolean,
        ) {
        try {
            val attestationChallenge = if (installWithAttestation) actionToken.claims.jwtId else null
            keyStore.generateAttestedKeyPair(keyStore.defaultKeyAlias(), attestationChallenge)
            val signingKp = keyStore.getKeyPair()
            val keyId = AppBindingKeyId.createNew(kvnr, appId)
            val certificates = if (installWithAttestation) keyStore.getCertificateChainBase64() else null

            val requestPayload = encodeBindingPayload(actionToken, deviceName, signingKp.public, keyId, certificates)
            val jws = JwsSigner.sign(payload = requestPayload, privateKey = signingKp.private, headers = null)
            iamServiceRepo.getActionTokenByJws(jws = jws, jwt = token.jwt, accessToken = actionToken)
            keyStore.securePrefs.putValue("keyId", keyId.toString())
            val deviceName = DeviceInfoProvider.deviceName(context)
            keyStore.securePrefs.putValue("currentDeviceName", deviceName)
        } catch (error: IamServiceRemoteException) {
            keyStore.securePrefs.remove("keyId")
            keyStore.clearKeyAliases()
            throw error
        }
    }

    private fun encodeBindingPayload(
        token: AccessToken,
        deviceName: String,
        publicKey: PublicKey,
        appBindingKeyId: AppBindingKeyId,
        chainBase64: ArrayList<String>?,
    ): String {
        // The token string is parsed as a compact JWS and its payload is read without signature
        // verification, only to take the jti; any other serialization fails the cast.
        val jsonWebStructure = JsonWebStructure.fromCompactSerialization(token.toString())
        val jwtToken = (jsonWebStructure as JsonWebSignature).unverifiedPayload
        val jti = JwtClaims.parse(jwtToken).jwtId

        // The cast requires the keystore key to be elliptic-curve; the JWK's kid is set to the
        // binding key id so the server can match the key.
        val jwk = (PublicJsonWebKey.Factory.newPublicJwk(publicKey) as EllipticCurveJsonWebKey).apply {
            keyId = appBindingKeyId.toString()
        }
        val bindingCredentials = RegistrationRequest.BindRequestCredentials(deviceName, jwk.toJson())

        val request = RegistrationRequest(
            jti = jti!!,
            credentials = bindingCredentials,
            name = DeviceInfoProvider.deviceName(context),
            model = DeviceInfoProvider.deviceModel(context),
            installedOn = "ANDROID",
            attestationData = chainBase64,
            attestationRef = if (chainBase64 != null) appBindingKeyId.toString() else null
        )

        return Json.encodeToString<RegistrationRequest>(request)
    }
}
