/*
 * Builds a SidpApi around a configured copy of the given HttpClient whose requests default to the
 * host and protocol of baseUrl and to a JSON content type.
 */
package iam.sdk

import android.net.Uri
import io.ktor.client.HttpClient
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal object IamClientFactory {

    fun newInstance(client: HttpClient, baseUrl: String): SidpApi {
        val uri = Uri.parse(baseUrl)
        return SidpApi(client.config {
            defaultRequest {
                url {
                    // A URL without an authority fails here with IllegalStateException.
                    host = uri.authority
                        ?: error("IamConfig#getParAuthBaseUrl does not contain a valid URL")
                    protocol = UriProtocols.protocolOf(uri)
                }
                contentType(ContentType.Application.Json)
            }
        })
    }
}
