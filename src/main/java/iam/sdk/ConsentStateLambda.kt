/*
 * Builds a ParMessageAuthResult from the consent state in a ready status whose context is a PAR
 * message.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAContext
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus

class ConsentStateLambda(
    val auth: Iam2FAStatus.ReadyForAuthentication,
) : suspend () -> ParMessageAuthResult {
    override suspend fun invoke(): ParMessageAuthResult {
        // Any other Iam2FAContext kind makes this cast throw ClassCastException.
        val msgAuth = auth.context as Iam2FAContext.ParMessage
        val state = msgAuth.msg.consent.state
        return ParMessageAuthResult("", state)
    }
}
