/*
 * When invoked with an access token, signs the token's jti claim with the session's private key
 * under the app binding key id, sends the app code's comparison hash, the definition hash and that
 * signature through the repository, and then stores any saved pin again under the new definition
 * hash.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.AppCode
import com.teltalio.epa.iam.sdk.model.JTI
import com.teltalio.epa.iam.sdk.model.KVNR

internal class AccessTokenCallback(
    val session: KeyStoreManager,
    val repository: IamAuthenticationService,
    val appCode: AppCode,
    val kvnr: KVNR,
    val definitionHash: AppCode.DefinitionHash,
) {
    suspend operator fun invoke(accessToken: AccessToken) {
        // The jti is both the signed payload and an input to the comparison hash below.
        val jti = JTI(accessToken.claims.getClaimValueAsString("jti"))
        val keyId = session.appBindingKeyId.toString()
        val token =
            JwsSigner.sign(
                jti.toString(),
                session.keyPair.private,
                hashMapOf("kid" to keyId),
            )

        repository.iamRepository.putAppCode(
            accessToken,
            appCode.toDefinitionHash(kvnr).toComparisonHash(jti),
            definitionHash,
            token,
        )

        // A stored pin is stored again under the new definition hash
        if (session.securePrefs.preferences.contains(session.securePrefs.prefixedKey("pin"))) {
            session.clearPin()
            session.storePin(definitionHash)
        }
    }
}
