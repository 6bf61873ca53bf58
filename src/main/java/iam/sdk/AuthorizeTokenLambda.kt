/*
 * Callback for the VAU registration step that chooses its path by action token type. For type
 * "iam-authorize" it posts the login action token with the JWS signature and a comparison hash
 * built from the token's jti, then returns null. Any other type requests an ePA session secret
 * with a step-up body built from the mode, device data, SSO data and Gematik error codes.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.AppCode
import com.teltalio.epa.iam.sdk.model.EpaSessionSecret
import com.teltalio.epa.iam.sdk.model.JWS
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus

internal class AuthorizeTokenLambda(
    private val token: ActionToken,
    private val repository: IamAuthenticationService,
    private val jws: JWS,
    private val hash: AppCode.DefinitionHash,
    private val accessToken: AccessToken,
    private val mode: IamStepUpDto.AuthMethod,
    private val name: String,
    private val listener: IamSsoSessionData?,
    private val authentication: Iam2FAStatus.ReadyForAuthentication
) : suspend () -> EpaSessionSecret? {
    override suspend fun invoke(): EpaSessionSecret? {
        return if (token.type == "iam-authorize") {
            repository.iamRepository.getLoginActionToken(
                token,
                sig = jws.toString(),
                definitionHash = hash.toComparisonHash(token.jti)
            )
            // Null tells the caller that no session secret was produced on this path.
            null
        } else {
            repository.iamRepository.requestEpaSessionSecret(
                accessToken = accessToken,
                actionToken = token,
                bodyData = IamStepUpDto(
                    authMethod = mode,
                    deviceDataJWE = name,
                    ssoData = listener,
                    additionalGematikErrorCodes = authentication.gematikErrorCodes
                )
            )
        }
    }

}
