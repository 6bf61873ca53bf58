/*
 * Sends the steps of an identity or device activation to IamIdentApiClient, and ActionScope
 * decides whether the secure-ident or the device endpoint is called. Activation codes are checked
 * against AlphanumericPattern before they are sent. eGK signatures are repacked as Base64 into a
 * SignedJtiClaim. resolveActions fetches the options for a scope and wraps them in
 * IdentOptionsImpl, passing this service along so the option objects keep a route back to it.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.exception.IamActivationCodeValidationException
import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.SignatureResult
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import com.teltalio.epa.iam.sdk.model.ident.IamIdentOptions
import com.teltalio.epa.iam.sdk.model.ident.IamIdentType
import org.jose4j.base64url.internal.apache.commons.codec.binary.Base64

internal class IdentActivationService(
    @JvmField val identRepo: IamIdentApiClient,
    val accountConsoleService: AccountConsoleUrlBuilder,
) {
    /**
     * takeIf yields null for a code that fails AlphanumericPattern, which skips the call and
     * reaches the throw. The scope picks which activation endpoint receives a valid code.
     */
    suspend fun submitActivationCode(scope: ActionScope, activationCode: String) = activationCode.takeIf { AlphanumericPattern.pattern.matches(it) }
        ?.let {
            when(scope) {
                ActionScope.SecureIdent -> identRepo.postSecureIdentActivation(it)
                ActionScope.Device -> identRepo.postDeviceActivation(it)
            }
        }
        ?: throw IamActivationCodeValidationException("Code not valid. Must be:\n" +
                "- must be - 1 - 255 characters long\n" +
                "- only contain A-Z or 0-9")

    /**
     * The certificate and signed bytes are sent as Base64 strings, and the algorithm is sent as
     * its toString form. The scope chooses the third argument, "secure-ident" or "device".
     */
    suspend fun submitSignature(scope: ActionScope, token: AccessToken, signatureResult: SignatureResult): Unit = SignedJtiClaim(
        certificate = Base64.encodeBase64String(signatureResult.certificate),
        signedData = Base64.encodeBase64String(signatureResult.signedData),
        algorithm = signatureResult.signatureResultAlgorithm.toString()
    ).let {
        when(scope) {
            ActionScope.SecureIdent  -> identRepo.postJsonBody(token, it, "secure-ident")
            ActionScope.Device -> identRepo.postJsonBody(token, it, "device")
        }
    }

    suspend fun resolveActions(accessToken: AccessToken, token: ActionToken, scope: ActionScope): IamIdentOptions {
        val requestedAcrValue = token.requestedAcrValue
        // The client id is only passed on together with a requested ACR value.
        val azpClientId = if (!requestedAcrValue.isNullOrEmpty()) token.azpClientId else null
        return when (scope) {
            ActionScope.SecureIdent -> identRepo.fetchIdentOptions(
                token = accessToken,
                acr = requestedAcrValue,
                clientId = azpClientId
            )

            ActionScope.Device -> identRepo.fetchDeviceOptions(
                token = accessToken,
                acr = requestedAcrValue,
                clientId = azpClientId
            )
        }.let { options ->
            IdentOptionsImpl(
                egk = options.egk.takeIf { it.allowed }?.let {
                    // This is built only when the fetched eGK option is allowed; otherwise egk
                    // stays null.
                    IdentOptionEgkImpl(
                        options = options,
                        accessToken = accessToken
                    )
                },
                eid = options.eid.takeIf { it.allowed }?.let {
                    // This is also null unless the eID option is allowed, and it receives this
                    // service and the scope instead of the fetched options.
                    EidIdentOption(
                        scope,
                        this,
                        accessToken
                    )
                },
                otherOptions = options,
                linkService = this,
                accessToken = accessToken,
                channel = scope,
                acrValues = requestedAcrValue,
                clientId = azpClientId,
            )
        }
    }

    /**
     * For eID the result token is posted with a session id that names the scope. For eGK the call
     * goes through submitSignature, and Other sends nothing.
     */
    suspend fun submitIdent(token: AccessToken, type: IamIdentType, scope: ActionScope) {
        when(type) {
            is IamIdentType.Eid -> {
                when(scope) {
                    ActionScope.SecureIdent -> identRepo.postResultToken(
                        token = token,
                        resultToken = type.resultToken,
                        sessionId = "secure-ident"
                    )
                    ActionScope.Device -> identRepo.postResultToken(
                        token = token,
                        resultToken = type.resultToken,
                        sessionId = "device"
                    )
                }
            }
            is IamIdentType.Egk -> {
                submitSignature(
                    scope = scope,
                    token = token,
                    signatureResult = type.signatureResult
                )
            }
            is IamIdentType.Other -> {}
        }
    }
}
