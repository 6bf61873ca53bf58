/*
 * Makes identification-related HTTP calls to an IAM server with Ktor, one GET or POST per method.
 * A derived client adds a default request whose base URL comes from IamConfig. The session,
 * options and result calls go through it with a bearer header taken from the token's compact
 * serialization. The activation-code calls use the underlying client, with neither that default
 * URL nor any auth header. Each method builds a relative path with a companion helper, executes
 * the request and, for GETs, decodes the response body into a DTO.
 */
package iam.sdk

import android.net.Uri
import com.teltalio.epa.iam.sdk.api.IamConfig
import com.teltalio.epa.iam.sdk.model.AccessToken
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType

internal class IamIdentApiClient(iamHttpClient: IamHttpClient, iamConfig: IamConfig) {

    /**
     * config builds a new client from the shared one and adds the IAM default request, so the
     * shared client does not get this base URL.
     */
    private val configuredClient = iamHttpClient.lazyClient.value.config {
        configureHttpClient(iamConfig, this)
    }
    /**
     * Only relative paths are set on requests sent through this client, so the host they reach
     * depends on the shared client's own setup.
     */
    private val plainClient: HttpClient = iamHttpClient.lazyClient.value

    suspend fun fetchMobileToken(
        token: AccessToken,
        sessionId: String,
    ): String {
        // The default request supplies protocol and host, giving
        // <authority>/auth/realms/<realm>/ident/<sessionId>/eid/session-token.
        val res = configuredClient.prepareGet(HttpRequestBuilder().apply {
            url {
                appendSessionTokenPath(sessionId, this)
            }
            bearerAuth(token.compactSerialization)
        }).execute()
        // Only the mobileToken field of the decoded response is returned.
        return res.body<MobileTokenDto>().mobileToken
    }

    suspend fun fetchIdentOptions(token: AccessToken, acr: String?, clientId: String?): IdentOptions =
        configuredClient.prepareGet(HttpRequestBuilder().apply {
            url{ appendIdentOptionsPath(this) }
            // Ktor's parameter skips null values, so a null acr or clientId leaves that query
            // parameter out.
            parameter("acr_values", acr)
            parameter("client_id", clientId)
            bearerAuth(token.compactSerialization)
        }).execute().body<IdentOptions>()

    /**
     * Has the same request shape as fetchIdentOptions but targets ident/device/options, and
     * decodes into the same IdentOptions type.
     */
    suspend fun fetchDeviceOptions(token: AccessToken, acr: String?, clientId: String?): IdentOptions =
        configuredClient.prepareGet(HttpRequestBuilder().apply {
            url{ appendDeviceOptionsPath(this) }
            parameter("acr_values", acr)
            parameter("client_id", clientId)
            bearerAuth(token.compactSerialization)
        }).execute().body<IdentOptions>()


    /**
     * The statement is tied to configuredClient, so the POST gets the IAM base URL; the response
     * body is never read.
     */
    suspend fun postResultToken(token: AccessToken, resultToken: String, sessionId: String) {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url {
                appendResultTokenPath(sessionId, this)
            }
            // The JSON content type tells the client's body serialization how to encode the DTO
            // passed to setBody.
            contentType(ContentType.Application.Json)
            setBody(IdentAuthadaResultToken(resultToken))
            bearerAuth(token.compactSerialization)
        }, configuredClient).execute()
    }

    suspend fun postJsonBody(token: AccessToken, body: SignedJtiClaim, sessionId: String) {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url {
                appendEgkPath(sessionId, this)
            }
            contentType(ContentType.Application.Json)
            setBody(body)
            bearerAuth(token.compactSerialization)
        }, configuredClient).execute()
    }

    /**
     * Sent through plainClient, so it has no bearer token and no IamConfig base URL.
     */
    suspend fun postDeviceActivation(code: String) {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url {
                appendDeviceActivationPath(code, this)
            }
        }, plainClient).execute()
    }

    suspend fun postSecureIdentActivation(code: String) {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url {
                appendSecureIdentActivationPath(code, this)
            }
        }, plainClient).execute()
    }

    companion object {
        /**
         * Installs a default request on the given client config, so relative request URLs resolve
         * against the IAM realm base.
         */
        fun configureHttpClient(iamConfig: IamConfig, httpClientConfig: HttpClientConfig<*>) {
            httpClientConfig.defaultRequest {
                configureDefaultRequest(iamConfig, this)
            }
        }

        private fun configureDefaultRequest(iamConfig: IamConfig, builder: DefaultRequest.DefaultRequestBuilder) {
            builder.url {
                applyIamUrl(iamConfig, this)
            }
        }

        // the realm path is carried as part of the host
        private fun applyIamUrl(iamConfig: IamConfig, builder: URLBuilder) {
            // Only the authority and scheme of iamUrl are used, so any path, query or fragment in
            // it is dropped.
            val iamUrl = Uri.parse(iamConfig.iamUrl)
            // Because the default request block runs as requests are built, an iamUrl with no
            // authority makes the request fail with IllegalStateException.
            val authority = iamUrl.authority
                ?: error("IamConfig#getIamUrl does not contain a valid URL")
            // Example: authority host:8443 and realm r give the host string
            // host:8443/auth/realms/r, with any port kept inside the host.
            builder.host = "$authority/auth/realms/${iamConfig.iamRealm}"
            builder.protocol = UriProtocols.protocolOf(iamUrl)
        }

        private fun appendEgkPath(sessionId: String, url: URLBuilder) {
            // appendPathSegments splits this string on slashes, adding ident, the sessionId and
            // egk as separate segments.
            url.appendPathSegments("ident/$sessionId/egk")
        }

        private fun appendSessionTokenPath(sessionId: String, url: URLBuilder) {
            url.appendPathSegments("ident/$sessionId/eid/session-token")
        }

        private fun appendResultTokenPath(sessionId: String, url: URLBuilder) {
            url.appendPathSegments("ident/$sessionId/eid/result-token")
        }

        private fun appendDeviceActivationPath(code:String, url: URLBuilder) {
            // Together with the next two calls this gives
            // ident/device/activationCode/<code>/verify, with the code as a single segment.
            url.appendPathSegments("ident/device/activationCode")
            url.appendPathSegments(code)
            url.appendPathSegments("verify")
        }

        private fun appendSecureIdentActivationPath(code:String, url: URLBuilder) {
            // Follows the same shape as the device path, under ident/secure-ident/activationCode.
            url.appendPathSegments("ident/secure-ident/activationCode")
            url.appendPathSegments(code)
            url.appendPathSegments("verify")
        }

        private fun appendIdentOptionsPath(url: URLBuilder) {
            url.appendPathSegments("ident/options")
        }

        private fun appendDeviceOptionsPath(url: URLBuilder) {
            url.appendPathSegments("ident/device/options")
        }


    }
}
