/*
 * Checks that an action token returned for a step-up challenge matches what the caller expects,
 * then returns the parsed token. validate parses the JWT against the realm URL and computes match
 * flags whose rules depend on the 2FA type. It then throws the first failing check in a fixed
 * order. Claim and JWT errors from jose4j are rethrown as validation exceptions.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.api.IamConfig
import com.teltalio.epa.iam.sdk.exception.IamStepUpChallengeValidationException
import com.teltalio.epa.iam.sdk.model.JTI
import com.teltalio.epa.iam.sdk.model.JWT
import com.teltalio.epa.iam.sdk.model.KVNR
import com.teltalio.epa.iam.sdk.model.TypeOf2FA
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import org.jose4j.jwt.MalformedClaimException
import org.jose4j.jwt.consumer.InvalidJwtException

internal class StepUpChallengeValidator(
    private val config: IamConfig,
) {
    fun validate(
        typeOf2FA: TypeOf2FA,
        jti: JTI,
        actionToken: JWT,
        kvnr: KVNR,
        expectedClientId: String?,
    ): ActionToken {
        // VAU needs a caller-supplied client id; this is checked before parsing and is not wrapped
        // by the catch blocks below.
        if (typeOf2FA == TypeOf2FA.VAU && expectedClientId == null) {
            throw IllegalStateException("vauClientId has to be set for type VAU")
        }

        // The realm URL is used as both issuer and audience
        val issuer = "${config.iamUrl}/auth/realms/${config.iamRealm}"
        val clientId = config.iamClientId
        try {
            val token = ActionToken.parse(actionToken, issuer, issuer).apply {
                debugOut()
            }

            val jtiMatches = jti == token.jti
            val typeMatches = (
                when (typeOf2FA) {
                    TypeOf2FA.EPA, TypeOf2FA.VAU, TypeOf2FA.KASSE -> "iam-authentication"
                    else -> "iam-authorize"
                }
                ) == token.type
            val kvnrMatches = token.kvnr == kvnr
            // EPA compares against the configured client id. VAU compares case-insensitively with
            // the caller's id, so "App-1" matches "app-1". Other types skip this check.
            val clientIdMatches = when (typeOf2FA) {
                TypeOf2FA.EPA -> clientId == token.azpClientId
                TypeOf2FA.VAU -> token.azpClientId.lowercase() == expectedClientId?.lowercase()
                else -> true
            }
            // Types other than EPA, VAU and KASSE require the token to carry no login type.
            val stepUpTypeMatches = when (typeOf2FA) {
                TypeOf2FA.EPA -> token.loginType == TypeOf2FA.EPA.value
                TypeOf2FA.VAU -> true
                TypeOf2FA.KASSE -> token.loginType == TypeOf2FA.KASSE.value
                else -> token.loginType == null
            }

            /* Dialog fields are present if: KASSE --> reason & human identification present
                                            EPA, VAU --> true (ignore reason / human identification)
                                            otherwise --> reason present */
            val dialogFieldsPresent = when (typeOf2FA) {
                TypeOf2FA.KASSE -> token.reason?.isNotBlank() == true &&
                        token.humanReadableIdentification?.isNotBlank() == true
                TypeOf2FA.EPA, TypeOf2FA.VAU -> true
                else -> token.reason?.isNotBlank() == true
            }

            when {
                !kvnrMatches -> throw IamStepUpChallengeValidationException.KvnrMatchException("KVNR doesn't match")
                !jtiMatches -> throw IamStepUpChallengeValidationException.JtiMatchException("JTI doesn't match")
                !typeMatches -> throw IamStepUpChallengeValidationException.TypeMatchException("typ doesn't match")
                !clientIdMatches -> throw IamStepUpChallengeValidationException.ClientIdMatchException("client Id (AZP) doesn't match")
                !stepUpTypeMatches -> throw IamStepUpChallengeValidationException.StepUpTypeMatchException("stepUp type doesn't match")
                !dialogFieldsPresent -> throw IamStepUpChallengeValidationException.DialogFieldsException("A reason and a human readable identification string must be given for ext stepUp or a reason for tx2fa")
            }

            return token
        } catch (e: MalformedClaimException) {
            throw IamStepUpChallengeValidationException.MalformedChallengeClaimException("Challenge failed due to malformed claim", e)
        } catch (e: InvalidJwtException) {
            throw IamStepUpChallengeValidationException.InvalidChallengeJwtException("Challenge failed because JWT is invalid", e)
        }
    }
}
