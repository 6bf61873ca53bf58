/*
 * Backs the eGK ident option. Availability comes from IdentOptions, and the challenge is the
 * access token's jti claim read as a string.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.ident.IamIdentOptionEgk

internal class IdentOptionEgkImpl(private val options : IdentOptions,
                         private val accessToken : AccessToken) : IamIdentOptionEgk {
    override val possibleForUser: Boolean
        get() = options.egk.possibleForUser
    override suspend fun challenge(): String = accessToken.claims.getClaimValueAsString("jti")
}
