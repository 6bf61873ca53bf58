/*
 * Opens connections for AppAuth that only use HTTPS. Each connection gets a TlsCipherSocketFactory
 * wrapped around the platform default socket factory, a validated SDK context id header, fixed
 * timeouts and no automatic redirects.
 */
package iam.sdk

import android.net.Uri
import com.teltalio.epa.iam.sdk.SdkContextIdProvider
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import net.openid.appauth.Preconditions
import net.openid.appauth.connectivity.ConnectionBuilder

/**
 * Represents Https Only Connection Builder.
 *
 */
internal class HttpsOnlyConnectionBuilder(
    private val contextIdProvider: SdkContextIdProvider
) : ConnectionBuilder {
    /**
     * These values are shared by every connection: 15 s to connect and 10 s per read, kept as int
     * milliseconds (15000 and 10000) because the URLConnection setters take int.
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
    }

    /**
     * Opens an HTTPS connection through a wrapped default socket factory.
     *
     * @param uri uri value.
     * @return Returns http URL connection.
     */
    override fun openConnection(uri: Uri): HttpURLConnection {
        Preconditions.checkNotNull(uri, "URL must not be null")
        // Any scheme other than https, including http, fails here with IllegalArgumentException
        // before a connection is opened.
        Preconditions.checkArgument(
            "https" == uri.scheme,
            "only HTTPS connections are permitted"
        )
        // The cast holds because the scheme was already checked to be https.
        val conn = URL(uri.toString()).openConnection() as HttpsURLConnection
        val baseFactory = SSLSocketFactory.getDefault() as SSLSocketFactory
        conn.setSSLSocketFactory(TlsCipherSocketFactory(baseFactory))
        // The context id goes through SdkContextIdValidator before it is set as the header.
        conn.setRequestProperty("x-sdk-contextid", SdkContextIdValidator.validateSdkContextId(contextIdProvider.sdkContextId))
        conn.setConnectTimeout(CONNECT_TIMEOUT_MS)
        conn.setReadTimeout(READ_TIMEOUT_MS)
        // Redirects are not followed, so a 3xx response is returned to the caller and every
        // request stays on a URI this method has checked.
        conn.setInstanceFollowRedirects(false)
        return conn
    }
}
