package com.teltalio.epa.iam.sdk.model.ident

interface IamIdentOptionEgk {

    /**
     * Whether identification with the EGK is possible for the user.
     */
    val possibleForUser: Boolean

    /**
     * The challenge, which the EGK needs to sign/encrypt.
     */
    suspend fun challenge(): String
}
