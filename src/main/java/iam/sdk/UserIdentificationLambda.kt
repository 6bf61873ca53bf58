/*
 * Lets a stored authentication result be applied to an access token later: invoking it asks the
 * owner's identificationService to resolve that result's action token for USER_IDENTIFICATION.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.twofa.IamAuthenticationResult

class UserIdentificationLambda(
    val owner: AccessTokenProcessor,
    val authResult: IamAuthenticationResult,
) : suspend (AccessToken) -> Any? {
    override suspend fun invoke(accessToken: AccessToken): Any? {
        return owner.identificationService.resolveActions(
            accessToken, authResult.actionToken, ActionScope.USER_IDENTIFICATION
        )
    }
}
