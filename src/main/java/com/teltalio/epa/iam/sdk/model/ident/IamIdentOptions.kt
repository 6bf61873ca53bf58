package com.teltalio.epa.iam.sdk.model.ident

import com.teltalio.epa.iam.sdk.model.AccountConsoleQueryParams

/**
 * Depending on the currently available identification options, determining the identity of a user can differ.
 */
interface IamIdentOptions {

    /**
     * Contains all the methods not handled by this class.
     */
    val remainingMethods: List<IamIdentMethod>

    val hasOtherOptions: Boolean

    /**
     * The [IamIdentOptionEid] is used for identification with the IAM.
     */
    val eid: IamIdentOptionEid?

    /**
     * The [IamIdentOptionEgk] is used for identification with the IAM.
     */
    val egk: IamIdentOptionEgk?

    /**
     * If `true`, one of the other available [IamIdentMethod]s may be chosen.
     */
    val othersAllowed: Boolean

    @Deprecated(message = "Note: the parameter `forIdentMethod` is deprecated and will be removed soon.",
        ReplaceWith("Use the parameter `queryParams` parameter instead."))
    suspend fun getAccountConsoleLink(
        forIdentMethod: IamIdentMethod? = null,
        queryParams: AccountConsoleQueryParams? = null
    ): String
}
