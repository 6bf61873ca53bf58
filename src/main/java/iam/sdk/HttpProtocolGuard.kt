/*
 * Ktor send interceptor that rejects plain HTTP requests unless the client configuration allows
 * IAM over HTTP; all other requests are passed on unchanged.
 */
package iam.sdk

import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.api.Send
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLProtocol

internal class HttpProtocolGuard(
    val config: IamHttpClient,
) : suspend (Send.Sender, HttpRequestBuilder) -> HttpClientCall {
    override suspend operator fun invoke(sender: Send.Sender, builder: HttpRequestBuilder): HttpClientCall {
        // HTTPS always proceeds; error throws IllegalStateException before anything is sent.
        if (builder.url.protocol == URLProtocol.HTTP && !config.config.allowIamHttp()) {
            error("HTTP not allowed by configuration")
        }
        return sender.proceed(builder)
    }
}
