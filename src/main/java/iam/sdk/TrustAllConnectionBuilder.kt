package iam.sdk

import android.net.Uri
import com.teltalio.epa.iam.sdk.SdkContextIdProvider
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import net.openid.appauth.Preconditions
import net.openid.appauth.connectivity.ConnectionBuilder

/**
 * Connection builder that accepts http and https and uses the platform certificate and host name checks.
 *
 */
internal class TrustAllConnectionBuilder(
    private val contextIdProvider: SdkContextIdProvider
) : ConnectionBuilder {
    /**
     * Built once when the class loads, and shared by every connection from this builder.
     */
    companion object {

        /**
         * Connect timeout in milliseconds.
         */
        internal val CONNECT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(15).toInt()

        /**
         * Read timeout in milliseconds.
         */
        internal val READ_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10).toInt()

        /**
         * Holds the platform default trust managers used by this builder.
         */
        internal val TRUST_MANAGERS: Array<TrustManager> =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }
                .trustManagers

        /**
         * Holds the hostname verifier that delegates to the platform default verifier.
         */
        internal val HOSTNAME_VERIFIER = HostnameVerifier { host: String?, session: SSLSession? ->
            HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session)
        }

        /**
         * Holds the SSL context built from [TRUST_MANAGERS], or null if it could not be created.
         */
        internal val SSL_CONTEXT: SSLContext? = run {
            var instance: SSLContext? = null
            var initialized: SSLContext? = null
            // If no provider offers "SSL", this yields null instead of failing class
            // initialisation.
            instance = try {
                SSLContext.getInstance("SSL")
            } catch (_: NoSuchAlgorithmException) {
                null
            }
            if (instance != null) {
                try {
                    // Null key managers mean no client certificate is offered.
                    instance.init(null, TRUST_MANAGERS, SecureRandom())
                    initialized = instance
                } catch (_: KeyManagementException) {
                    // Will fall back to default SSLContext.
                }
            }
            // Null when either step failed; openConnection then leaves the connection's own socket
            // factory and verifier in place.
            initialized
        }
    }

    /**
     * Opens a URL connection with timeouts and the SDK context id header.
     *
     * @param uri target URI for the HTTP connection.
     * @return Returns http URL connection.
     */
    override fun openConnection(uri: Uri): HttpURLConnection {
        Preconditions.checkNotNull(uri, "url must not be null")
        // Any other scheme throws IllegalArgumentException before a connection is opened.
        Preconditions.checkArgument(
            "http" == uri.scheme || "https" == uri.scheme,
            "scheme or uri must be http or https"
        )
        val conn = URL(uri.toString()).openConnection() as HttpURLConnection
        conn.setConnectTimeout(CONNECT_TIMEOUT_MS)
        conn.setReadTimeout(READ_TIMEOUT_MS)
        // The context id is validated before it is set as a header on every request.
        conn.setRequestProperty("x-sdk-contextid", SdkContextIdValidator.validateSdkContextId(contextIdProvider.sdkContextId))
        // Redirects are not followed, so callers see 3xx responses directly.
        conn.setInstanceFollowRedirects(false)
        // Plain http connections skip this block and get no TLS settings.
        if (conn is HttpsURLConnection) {
            val sslContext = SSL_CONTEXT
            if (sslContext != null) {
                conn.setSSLSocketFactory(sslContext.getSocketFactory())
                conn.setHostnameVerifier(HOSTNAME_VERIFIER)
            }
        }
        return conn
    }
}
