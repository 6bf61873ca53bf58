/*
 * Suspend function object that returns the acr value of the given access token.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken

internal class AccessTokenAcrLambda : suspend (AccessToken) -> String {
    override suspend operator fun invoke(accessToken: AccessToken) = accessToken.acr
}
