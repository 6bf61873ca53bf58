/*
 * Invoking it with an access token has the processor's identification service resolve the captured
 * result's action token under the APP_AUTHORIZATION scope.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.twofa.IamAuthenticationResult

internal class AuthorizationTokenLambda(
    private val service: AccessTokenProcessor,
    private val result: IamAuthenticationResult,
) {
    suspend operator fun invoke(
        token: AccessToken?,
    ) = service.identificationService.resolveActions(
        token,
        result.actionToken,
        ActionScope.APP_AUTHORIZATION
    )
}
