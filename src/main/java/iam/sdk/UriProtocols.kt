package iam.sdk

import android.net.Uri
import io.ktor.http.URLProtocol

/**
 * Maps a parsed URL's scheme to the Ktor protocol, so an "http" IAM URL stays plain HTTP.
 */
internal object UriProtocols {
    fun protocolOf(uri: Uri): URLProtocol = URLProtocol.createOrDefault(uri.scheme ?: "https")
}
