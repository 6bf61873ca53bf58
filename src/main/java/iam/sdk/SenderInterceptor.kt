/*
 * Ktor send interceptor that refreshes the SSO session before each request, unless the request
 * carries the skip attribute, and then sends it.
 */
package iam.sdk

import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.api.Send
import io.ktor.client.request.HttpRequestBuilder

internal class SenderInterceptor(val config: IamHttpClient) : suspend (Send.Sender, HttpRequestBuilder) -> HttpClientCall {
    override suspend operator fun invoke(sender: Send.Sender, builder: HttpRequestBuilder): HttpClientCall {
        builder.apply {
            // Requests marked with the skip attribute bypass the SSO session refresh.
            if (!attributes.contains(IamHttpClient.skipSsoSessionRefreshKey)) {
                // The refresh finishes before proceed is called; if it throws, the request is
                // never sent.
                config.ssoSessionRefresh.refresh()
            }
        }
        return sender.proceed(builder)
    }
}
