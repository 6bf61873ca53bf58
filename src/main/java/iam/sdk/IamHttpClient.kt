/*
 * Builds the Ktor HTTP clients used for IAM calls, all running on one OkHttp engine with 30-second
 * timeouts and, in strict mode, a restricted TLS setup. createHttpClient applies the shared setup:
 * JSON handling, three Send hooks (drop Accept-Charset, refresh the SSO session, require https for
 * VAU-marked requests), default identification headers, and error mapping through
 * MapToIamExceptionLambda. Two clients come from it: client has no base URL and no auth, and
 * lazyClient points at the IAM realm and adds bearer tokens from IamAuthManager. Both are built
 * lazily on first use. parseOidcError reads the body of a failed response as an OIDC error.
 */
package iam.sdk

import android.net.Uri
import com.teltalio.epa.iam.sdk.SdkContextIdProvider
import com.teltalio.epa.iam.sdk.api.IamConfig
import com.teltalio.epa.iam.sdk.exception.IamException
import com.teltalio.epa.iam.sdk.exception.OidcErrorResponse
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.AuthCircuitBreaker
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.isSecure
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.AttributeKey
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import kotlinx.serialization.json.Json
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

internal class IamHttpClient(
    val config: IamConfig,
    private val auth: IamAuthManager,
    private val sdkContextIdProvider: SdkContextIdProvider,
    val displayMessageTemplate: String,
    val ssoSessionRefresh: iam.sdk.KeepSsoSessionAliveReference,
) {

    /**
     * Keys that callers set on a request to steer the Send hooks below; only whether a key is
     * present is checked, since the value is Unit.
     */
    companion object {
        internal val vauRequestKey = AttributeKey<Unit>("vau-request")
        internal val vauGiveConsentRequestKey = AttributeKey<Unit>("vau-give-consent-request")
        internal val skipSsoSessionRefreshKey = AttributeKey<Unit>("skip-sso-session-refresh")
    }

    /**
     * Unknown response fields are ignored, null properties are left out when encoding, and absent
     * nullable fields read as null.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    /**
     * 30 seconds, which is 30,000 ms, used for OkHttp's connect and read timeouts and again for
     * HttpTimeout's connect timeout.
     */
    private val connectTimeoutMillis = TimeUnit.SECONDS.toMillis(30)

    /**
     * This single OkHttp client backs every Ktor client made here through httpClientEngine, so
     * they share its connection pool and TLS settings.
     */
    private val okHttpClient: OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
            .readTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
            .apply {
                // Strict mode restricts TLS versions and cipher suites.
                if (config.iamTlsStrictMode) {
                    // This replaces OkHttp's default specs with the one restricted spec, so
                    // CLEARTEXT is no longer allowed and plain http connections are refused by
                    // OkHttp itself.
                    connectionSpecs(createConnectionSpecs())
                }
                // Pen-test builds accept any server certificate and host name so a proxy can inspect traffic.
                if (config.isPenTestBuild) {
                    val trustManagers = createTrustManagers()
                    val sslContext = SSLContext.getInstance("SSL").apply {
                        init(null, trustManagers, SecureRandom())
                    }
                    sslSocketFactory(sslContext.socketFactory, trustManagers[0])
                    hostnameVerifier { _, _ -> true }
                }
            }
            .build()

    /**
     * With preconfigured set, Ktor uses okHttpClient as built instead of creating its own.
     */
    private val httpClientEngine = OkHttp.create {
        preconfigured = okHttpClient
    }

    /**
     * Built on the first read of client, not when IamHttpClient is constructed.
     */
    private val defaultClient: HttpClient by lazy { createDefaultHttpClient() }

    /**
     * Starts from RESTRICTED_TLS and overrides its versions and suites; a server that offers none
     * of these six suites fails the handshake.
     */
    private fun createConnectionSpecs(): List<ConnectionSpec> {
        // TLS 1.2 and 1.3 only, with a fixed set of cipher suites.
        val spec = ConnectionSpec.Builder(ConnectionSpec.RESTRICTED_TLS)
            .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3)
            .cipherSuites(
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_AES_256_GCM_SHA384,
                CipherSuite.TLS_AES_128_GCM_SHA256,
            )
            .build()
        return listOf(spec)
    }

    /**
     * Pen-test only: trusts every certificate. Used only when IamConfig.isPenTestBuild is true.
     */
    private fun createTrustManagers(): Array<X509TrustManager> = arrayOf(
        object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String) {}

            override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String) {}

            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        },
    )

    private fun createDefaultHttpClient(): HttpClient = createHttpClient { }

    /**
     * The common setup is installed first and block runs last, so the caller's plugin
     * configuration is added on top of it, as buildHttpClient does with defaultRequest and Auth.
     */
    internal fun createHttpClient(block: HttpClientConfig<*>.() -> Unit): HttpClient =
        HttpClient(httpClientEngine) {
            install(ContentNegotiation) {
                json(this@IamHttpClient.json)
            }

            install(
                createClientPlugin("RemoveAcceptCharsetHeader") {
                    this.on(Send) { request ->
                        request.headers.remove(HttpHeaders.AcceptCharset)
                        proceed(request)
                    }
                },
            )

            install(
                createClientPlugin("RefreshSsoSession") {
                    // Unless skipSsoSessionRefreshKey is set, the SSO session is refreshed on
                    // every send, before the request reaches the network.
                    this.on(Send) { request ->
                        if (request.attributes.getOrNull(skipSsoSessionRefreshKey) == null) {
                            ssoSessionRefresh.refresh()
                        }
                        proceed(request)
                    }
                },
            )

            // Only for VAU requests
            install(
                createClientPlugin("CheckHttps") {
                    this.on(Send) { request ->
                        val isAuthorizationCodeRequest =
                            request.attributes.getOrNull(vauGiveConsentRequestKey)
                        val isVauRequest = request.attributes.getOrNull(vauRequestKey)

                        // A request marked with either key must build to a secure protocol as
                        // judged by isSecure. Plain http throws TlsEnforcementFailure before
                        // sending, and unmarked requests pass unchecked.
                        if (isAuthorizationCodeRequest != null || isVauRequest != null) {
                            val isHttpsRequest = request.url.build().protocol.isSecure()

                            if (!isHttpsRequest) {
                                throw IamException.IllegalStateError.TlsEnforcementFailure(
                                    message = "Requests are only permitted to https addresses",
                                )
                            }
                        }

                        return@on proceed(request)
                    }
                },
            )

            this.install(
                HttpTimeout,
            ) {
                this.connectTimeoutMillis = this@IamHttpClient.connectTimeoutMillis
            }

            this.defaultRequest {
                // defaultRequest applies per request, so the context id is read from the provider
                // and passed through the validator for each call.
                header("x-sdk-contextid", SdkContextIdValidator.validateSdkContextId(sdkContextIdProvider.getSdkContextId()))
                headers.append("X-Authenticator-Version", "1.0.0-0")
                headers.append("X-Client-Name", config.iamClientId)
                headers.append("X-Client-Version", config.appVersion)
                headers.append("X-Client-VersionCode", config.appVersionCode.toString())
                headers.append("X-Client-Platform", config.appPlatform)
                headers.append("X-IAMSDK-Version", "6.1.4")
            }

            // Failures raised while validating a response, including those from expectSuccess, are
            // turned into IAM exceptions by MapToIamExceptionLambda, which also receives the
            // request.
            this.HttpResponseValidator {
                this.handleResponseExceptionWithRequest { throwable, request ->
                    MapToIamExceptionLambda(this@IamHttpClient)(throwable, request)
                }
            }

            // Any status of 300 or above throws; 4xx arrives as ClientRequestException, the type
            // that parseOidcError accepts.
            this.expectSuccess = true

            block()
        }

    /**
     * Builds the bearer client on the first read of lazyClient.value, so a bad iamUrl only shows
     * up then, as an IllegalStateException.
     */
    internal val lazyClient = lazy { buildHttpClient() }

    /**
     * Default [HttpClient] without bearer auth.
     */
    internal val client: HttpClient
        get() = defaultClient

    private fun buildHttpClient(): HttpClient = createHttpClient {
        this.defaultRequest {
            url {
                val iamUri = Uri.parse(config.iamUrl)
                val host = iamUri.authority
                    ?: throw IllegalStateException("IamConfig#getIamUrl does not contain a valid URL")
                // The realm path is appended to the URI authority. With realm "demo", for example,
                // host becomes the authority followed by "/auth/realms/demo", and any port in the
                // authority is kept.
                this.host = "$host/auth/realms/${config.iamRealm}"
                // The scheme comes from the same parsed URI through UriProtocols.
                protocol = UriProtocols.protocolOf(iamUri)
            }
        }

        this.install(Auth) {
            this.bearer {
                // Ktor 3.1.3 drops a request's own Authorization header when it carries AuthCircuitBreaker (KTOR-9827).
                this.sendWithoutRequest { request -> !request.attributes.contains(AuthCircuitBreaker) }

                // If the manager has no access token, null is returned and the bearer provider has
                // no token to attach.
                this.loadTokens {
                    auth.getAccessToken()?.let {
                        BearerTokens(accessToken = it, refreshToken = null)
                    }
                }

                this.refreshTokens {
                    // Called by the Auth plugin after a 401. The refreshBearerTokens result
                    // replaces the cached tokens, and refreshToken stays null because renewal goes
                    // through the auth manager.
                    auth.refreshBearerTokens()
                }
            }
        }
    }

    /**
     * Any decoding failure yields null, so callers fall back to a generic error.
     * CancellationException is rethrown so that coroutine cancellation is not swallowed.
     */
    suspend fun parseOidcError(e: ClientRequestException): OidcErrorResponse? = runCatching {
        e.response.call.body<OidcErrorResponse>()
    }
        .onSuccess { response ->
            // Read for diagnostics only; the values are not reported.
            response.toString()
            response.traceId
            response.sdkContextId
        }
        .onFailure { exception ->
            when (exception) {
                is CancellationException -> throw exception
            }
        }
        .getOrNull()
}
