/*
 * Suspend predicate over access tokens that accepts every token by returning true.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken

internal class AlwaysTrueLambda : suspend (AccessToken) -> Boolean {
    override suspend operator fun invoke(accessToken: AccessToken): Boolean = true
}
