package iam.sdk

import android.net.Uri

import com.teltalio.epa.iam.sdk.api.IamConfig
import com.teltalio.epa.iam.sdk.exception.IamException

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType

/**
 * Client for communicating with PAR authorization API endpoints
 *
 * @param iamHttpClient IAM http client whose client is configured for the PAR authorization host
 * @param iamConfig configuration providing the PAR authorization base URL
 */
internal class ParAuthClient(iamHttpClient: IamHttpClient, iamConfig: IamConfig) {

    /**
     * config derives a separate client from the shared one, so these default request settings
     * apply only to PAR calls.
     */
    val client: HttpClient = iamHttpClient.client.config { configureClient(iamConfig, this) }

    /**
     * Requests PAR authorization
     *
     * Sends a request to the /auth endpoint and returns the parsed response
     *
     * @param pathPrefix - path prefix to add to `/auth`
     * @param clientId 	- clientId of IAM's PAR client application
     * @param requestUri - requestUri
     * @param clientIdApp - clientId of framework user's application
     * @param redirectUriApp - redirectUri of framework user's application
     * @return [ParAuthorizationResponse] containing authorization data
     */
    suspend fun postParAuthorization(
        pathPrefix: String,
        clientId: String,
        requestUri: String,
        clientIdApp: String,
        redirectUriApp: String,
    ): ParAuthorizationResponse {
        return client.get {
            url {
                // appendPathSegments splits the string on '/', so a prefix of "a/b" yields the
                // path a/b/auth.
                appendPathSegments("$pathPrefix/auth")
            }

            // parameters are passed via query, not body
            parameter("client_id", clientId)
            // Each value is non-null, so even an empty string is sent as a key with an empty
            // value.
            parameter("request_uri", requestUri)
            parameter("client_id_app", clientIdApp)
            parameter("redirect_uri_app", redirectUriApp)
        }.body<ParAuthorizationResponse>()
    }

    private companion object {

        private fun configureClient(iamConfig: IamConfig, clientConfig: HttpClientConfig<*>) {
            clientConfig.apply {
                defaultRequest {
                    configureDefaultRequest(iamConfig, )
                }
            }
        }

        private fun DefaultRequest.DefaultRequestBuilder.configureDefaultRequest(
            iamConfig: IamConfig,
        ) = apply {
            // Only host and protocol come from the base URL. Each call appends its own path.
            url { applyParAuthBaseUrl(iamConfig) }

            contentType(ContentType.Application.Json)

            // Do NOT refresh the SSO session for these requests
            attributes.put(IamHttpClient.skipSsoSessionRefreshKey, Unit)
        }

        /**
         * Sets host and protocol from the PAR base URL
         */
        private fun URLBuilder.applyParAuthBaseUrl(iamConfig: IamConfig) {
            // A missing base URL throws IamException when the request is built. A URL without an
            // authority throws IllegalStateException instead. In both cases nothing is sent.
            val parAuthBaseUrl = iamConfig.parAuthBaseUrl
                ?: throw IamException("Invalid call: expected IamConfig.getParAuthBaseUrl() to be non null")
            val uri: Uri = Uri.parse(parAuthBaseUrl)
            host = uri.getAuthority() ?: error("IamConfig#getParAuthBaseUrl does not contain a valid URL")

            protocol = UriProtocols.protocolOf(uri)
        }
    }
}
