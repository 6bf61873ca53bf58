package com.teltalio.epa.iam.sdk.api

/**
 * Audience of a token exchange: the client id the exchanged access token is issued for.
 */
sealed class TokenAudience(val value: String) {

    /** A service of the health insurer, named by its client id. */
    class Custom(value: String) : TokenAudience(value)

    /** The IAM account console. */
    data object AccountConsole : TokenAudience("account-console")
}
