/*
 * Captures the arguments of an app-binding request up front. When invoked with an access token, it
 * forwards them along with that token to the owner's app binding service.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.KVNR

internal class AuthTokenLambda(
    private val owner: AppBindingController,
    private val keyStore: DeviceKeyStore,
    private val kvnr: KVNR,
    private val authCode: String,
    private val redirectUri: String,
    private val forceRefresh: Boolean,
) {
    /**
     * The token is the only value supplied at call time; everything else was fixed at
     * construction.
     */
    suspend operator fun invoke(token: AccessToken) {
        owner.appBindingService.createAppBinding(
            deviceKeyStore = keyStore,
            kvnr = kvnr,
            authorizationCode = authCode,
            accessToken = token,
            redirectUri = redirectUri,
            forceRefresh = forceRefresh,
        )
    }
}
