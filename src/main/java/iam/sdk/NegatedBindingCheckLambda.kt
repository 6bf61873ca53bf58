/*
 * Ignores the token, calls registerDevice with the owner's device identifier and returns the
 * negation of its result.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken

class NegatedBindingCheckLambda(
    val owner: AccessTokenProcessor,
) : suspend (AccessToken) -> Boolean {
    override suspend fun invoke(token: AccessToken): Boolean {
        val isRegistered = owner.authMetadataService.registerDevice(owner.deviceIdentifier)
        return !isRegistered
    }
}
