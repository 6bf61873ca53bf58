package iam.sdk

import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.api.Send
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpHeaders

/**
 * Drops the Accept-Charset header from a request before sending it on.
 */
internal class RemoveAcceptCharsetLambda {
    suspend operator fun invoke(sender: Send.Sender, builder: HttpRequestBuilder): HttpClientCall {
        // The header must be removed before proceed, because proceed sends the builder as it
        // stands.
        builder.headers.apply {
           remove(HttpHeaders.AcceptCharset)
        }
        return sender.proceed(builder)
    }
}
