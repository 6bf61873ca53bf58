/*
 * Completes a step-up authentication once an access token is available, then commits or discards a
 * rotated app binding key. invoke maps the step-up mode to an app-code method and hands
 * completeAuthentication three things: a callback that requests a PAR message auth, an
 * AuthorizeTokenLambda for the VAU registration, and requestVauResponse for the exchange. On
 * success with a keyBinding, the stored key id and key pair are switched to the new binding. On
 * any failure the new key alias is deleted and the exception is rethrown.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.AppCode
import com.teltalio.epa.iam.sdk.model.JWS
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus
import com.teltalio.epa.iam.sdk.model.twofa.IamAppCodeAuthenticationMethod
import com.teltalio.epa.iam.sdk.model.twofa.IamAuthenticationResult

internal class AuthenticateLambda(
    private val repository: IamAuthenticationService,
    private val method: IamAuthenticationResult.AuthMethod,
    private val mode: IamStepUpDto.AuthMethod,
    private val authentication: Iam2FAStatus.ReadyForAuthentication,
    private val keyBinding: KeyRotationInfo?,
    private val storage: LocalUserDataStore,
    private val errorCodes: List<IamAppCodeAuthenticationMethod>,
    private val token: ActionToken,
    private val name: String,
    private val ssoSession: IamSsoSessionData?,
    private val readyState: Iam2FAStatus.ReadyForAuthentication,
    private val jws: JWS,
    private val hash: AppCode.DefinitionHash
) : suspend (AccessToken) -> IamAuthenticationResult {
    override suspend fun invoke(accessToken: AccessToken): IamAuthenticationResult {
        // Only BINDING and M_EW map to an app-code method; every other mode passes null.
        val appCodeMethod = when (mode) {
            IamStepUpDto.AuthMethod.BINDING -> IamAppCodeAuthenticationMethod.BINDING
            IamStepUpDto.AuthMethod.M_EW -> IamAppCodeAuthenticationMethod.MEW
            else -> null
        }

        // Whenever keyBinding is non-null, storage must be a KeyStoreManager, or the casts below
        // throw.
        return try {
            // getAuthCode is a lambda, so the PAR request runs only when completeAuthentication
            // calls it, not here.
            repository.completeAuthentication(
                authMethod = method,
                iamAuthenticationMethod = appCodeMethod,
                authentication = authentication,
                getAuthCode = {
                    repository.iamRepository.requestParMessageAuth(
                        accessToken,
                        mode,
                        token,
                        name,
                        ssoSession,
                        readyState.gematikErrorCodes
                    )
                },
                registerViaVau = AuthorizeTokenLambda(
                    token = token,
                    repository = repository,
                    jws = jws,
                    hash = hash,
                    accessToken = accessToken,
                    mode = mode,
                    name = name,
                    listener = ssoSession,
                    authentication = readyState
                ),
                doExchange = repository::requestVauResponse
            ).also {
                // Replace the stored key id with the one of the new binding
                keyBinding?.let { binding ->
                    val store = storage as KeyStoreManager
                    store.securePrefs.remove(KEY_ALIAS_NAME_IK)
                    store.securePrefs.putValue(KEY_ALIAS_NAME_IK, binding.appBindingKeyId.toString())
                    // The key pair is rotated only after the new id has been stored.
                    store.rotateKeyPair(binding.keyPairId)
                }
            }
        } catch (e: Exception) {
            // Cleanup happens only when a new binding was prepared; errorCodes.isNotEmpty() is
            // passed through as deleteKeyAlias's first argument.
            keyBinding?.let {
                (storage as KeyStoreManager).deleteKeyAlias(errorCodes.isNotEmpty(), it.keyPairId)
            }
            // Rethrown so callers still see the failure after the key alias is cleaned up.
            throw e
        }
    }


    private companion object {
        private const val KEY_ALIAS_NAME_IK: String = "keyId"
    }
}
