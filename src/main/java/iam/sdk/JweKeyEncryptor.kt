/*
 * fetchSigningKey resolves the JWKS URI through the auth manager, downloads the key set and keeps
 * the first RSA signing key in cachedKey, so later calls skip both lookups. encryptForService
 * reads that key's first certificate and serializes the hash and acronym to JSON. It then encrypts
 * the JSON with RSA-OAEP and A256CBC-HS512, adding the key id and thumbprints as headers.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AppCode

import kotlinx.serialization.json.Json

import org.jose4j.jwe.JsonWebEncryption
import org.jose4j.keys.X509Util

/**
 * Encrypts the comparison hash payload as a JWE for the service's RSA signing key.
 */
internal class JweKeyEncryptor(
    private val auth: IamAuthManager,
    private val iamRepo: IamApiClient,
) {
    var cachedKey: JwksKey? = null

    suspend fun encryptForService(acronym: String, comparisonHash: AppCode.ComparisonHash): String {
        val key = fetchSigningKey()
        // If publicKeys is null, null is passed on; an empty list makes first throw
        // NoSuchElementException.
        val cert = X509Util().fromBase64Der(key.publicKeys?.first())

        val encrypterJson = Json
        val payload = encrypterJson.encodeToString(
            JwePayload.serializer(),
            JwePayload(comparisonHash.encodeToBase64(), acronym),
        )

        val encrypter =
            JsonWebEncryption().apply {
                algorithmHeaderValue = "RSA-OAEP"
                encryptionMethodHeaderParameter = "A256CBC-HS512"
                keyIdHeaderValue = key.kid
                contentTypeHeaderValue = "json"
                setHeader("typ", "JOSE")
                setKey(cert.publicKey)
                x509CertSha256ThumbprintHeaderValue = key.sha256Fingerprint
                x509CertSha1ThumbprintHeaderValue = key.sha1Fingerprint
            }.also {
                // The payload is set after all headers. Reading compactSerialization then performs
                // the encryption and yields the five-part compact form.
                it.payload = payload
            }

        return encrypter.compactSerialization
    }

    suspend fun fetchSigningKey(): JwksKey {
        // Once a key is cached, it is reused for the life of this object; nothing here clears it.
        cachedKey?.let {
            return it
        }
        val jwksUri = auth.fetchJwksUri()
        return iamRepo.fetchJwksKeys(jwksUri)
            .keys.first { it.use == "sig" && it.kty == "RSA" }
            .also { cachedKey = it }
    }
}
