/*
 * Signs a payload with ES256 using the given private key, adds any extra headers, and returns the
 * compact serialization wrapped in JWS.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.JWS
import java.security.PrivateKey
import org.jose4j.jws.JsonWebSignature

internal object JwsSigner {

    fun sign(payload: String, privateKey: PrivateKey, headers: HashMap<String, String>?): JWS {
        val jws = JsonWebSignature()
        jws.payload = payload
        jws.algorithmHeaderValue = "ES256"
        jws.key = privateKey

        headers?.forEach { (key, value) ->
            jws.setHeader(key, value)
        }

        return JWS(jws.compactSerialization)
    }
}
