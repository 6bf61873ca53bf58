/*
 * Implements IamIdentOptions by passing egk and eid through and reading the other-option flags
 * from IdentOptions. The account console link is built by linkService.accountConsoleService from
 * the access token, a start path chosen by channel, the caller's query params and a block that
 * appends extra parameters.
 */
package iam.sdk

import android.net.Uri

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.AccountConsoleQueryParams
import com.teltalio.epa.iam.sdk.model.ident.IamIdentMethod
import com.teltalio.epa.iam.sdk.model.ident.IamIdentOptionEgk
import com.teltalio.epa.iam.sdk.model.ident.IamIdentOptionEid
import com.teltalio.epa.iam.sdk.model.ident.IamIdentOptions

internal class IdentOptionsImpl(
    override val egk : IamIdentOptionEgk?,
    override val eid : IamIdentOptionEid?,
    private val otherOptions : IdentOptions,
    val linkService : IdentActivationService,
    val accessToken : AccessToken,
    private val channel : ActionScope,
    private val acrValues : String?,
    private val clientId: String?
) : IamIdentOptions {

    override suspend fun getAccountConsoleLink(
        forIdentMethod: IamIdentMethod?,
        queryParams: AccountConsoleQueryParams?,
    ): String = linkService.accountConsoleService.buildAccountConsoleUrl(accessToken, when (channel) {
        ActionScope.SecureIdent -> "secure-ident/start"
        ActionScope.Device -> "device-ident/start"
    }, queryParams) {
        // client_id is added only together with a non-empty acr_values. For example, acrValues of
        // null or "" adds neither parameter.
        if (!acrValues.isNullOrEmpty()) {
            appendQueryParameter("acr_values", acrValues)
            appendQueryParameter("client_id", clientId)
        }
        if (forIdentMethod != null) {
            appendQueryParameter("selectIdentMethod", forIdentMethod.key)
        }
    }

    override val hasOtherOptions: Boolean
        get() = otherOptions.other.hasRemainingOptions

    override val othersAllowed: Boolean
        get() = otherOptions.other.allowed

    /**
     * Each remaining key is mapped through IamIdentMethod.fromKey. A null remainingOptions gives
     * an empty list rather than null.
     */
    override val remainingMethods: List<IamIdentMethod>
        get() = otherOptions.other.remainingOptions?.map { IamIdentMethod.fromKey(it) }
            ?: listOf()
}
