package com.teltalio.epa.iam.sdk.model.ident

interface IamIdentOptionEid {

    /**
     * The challenge, which the EID-Client has to sign.
     * If null the EID cannot be used.
     */
    suspend fun challenge(): String?
}
