/*
 * Approves any access token, including null, by always returning true.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken

internal class AccessTokenCheckLambda {
    suspend operator fun invoke(
        @Suppress("UNUSED_PARAMETER") token: AccessToken?,
    ): Boolean = true
}
