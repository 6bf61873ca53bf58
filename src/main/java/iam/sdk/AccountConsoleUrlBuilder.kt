/*
 * Builds the account console URL for a user. The issuer of the given access token supplies the
 * base address. A validated context id and any caller tweaks come first, then the account console
 * query parameters from the config and the caller. Last comes an access token obtained by
 * exchanging the stored session secret for the account console audience.
 */
package iam.sdk

import android.net.Uri
import com.teltalio.epa.iam.sdk.SdkContextIdProvider
import com.teltalio.epa.iam.sdk.api.IamConfig
import com.teltalio.epa.iam.sdk.api.TokenAudience
import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.AccountConsoleQueryParams

/**
 * Coroutine-friendly builder for IAM account console URLs.
 * Suspends until an access token for the account console audience is available.
 */
internal class AccountConsoleUrlBuilder(
    private val iamConfig: IamConfig,
    private val tokenExchanger: IamRepositoryHolder,
    private val epaSessionState: SessionSecretHolder,
    private val sdkContextIdProvider: SdkContextIdProvider
) {

    /**
     * Builds the account console URL with mandatory parameters.
     */
    suspend fun buildAccountConsoleUrl(
        accessToken: AccessToken,
        subpath: String?,
        params: AccountConsoleQueryParams?,
        configureUri: (Uri.Builder.() -> Unit) = {}
    ): String {
        val target = accessToken.issuer + "/account" + if (subpath == null) "" else "/#/" + subpath

        val builder = Uri.parse(target).buildUpon()
            .appendQueryParameter(
                "contextId",
                SdkContextIdValidator.validateSdkContextId(sdkContextIdProvider.getSdkContextId())
            ).apply(configureUri)

        // Config parameters come before caller parameters, and only those whose usage marks them
        // for the account console are kept. Duplicate keys are appended as they are, not merged.
        val accountConsoleParams = (iamConfig.queryParams + (params?.params ?: emptyList()))
            .filter { it.usage.isAccountConsole() }
        accountConsoleParams.forEach {
            builder.appendQueryParameter(it.key, it.value)
            // Add the client id for the exit URL unless one is already given
            if (it.key == "exitUrl" && accountConsoleParams.none { param -> param.key == "exitClientId" }) {
                // The configured client id goes right after exitUrl, but only when the filtered
                // list has no exitClientId of its own.
                builder.appendQueryParameter("exitClientId", iamConfig.iamClientId)
            }
        }

        // A null session secret is passed on as null. Only the accessToken of the exchange result
        // is used.
        val accessTokenValue =
            tokenExchanger.repository.exchangeSessionSecret(
                TokenAudience.AccountConsole.value,
                epaSessionState.secret?.toString()
            ).accessToken

        // Appended last, so the token is always the final query parameter.
        builder.appendQueryParameter("accessToken", accessTokenValue)

        return builder.build().toString()
    }
}
