/*
 * Exposes a suspend lambda that reads a token's epa2FAExpirationDate.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken

import java.util.Date

internal class AccessTokenExpirationLambda {
    val expirationGetter: suspend (AccessToken) -> Date? = { it.epa2FAExpirationDate }
}
