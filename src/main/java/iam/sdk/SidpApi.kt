/*
 * Wraps two calls on the injected HttpClient, each under a path built from idpToken, and parses
 * both text bodies into AuthCodeResponse with the default Json instance. exchangeGuestEgkCode
 * sends code, state and session_id_vau as query parameters of a GET. postConsentRequest posts the
 * request object as the body.
 */
package iam.sdk

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.appendPathSegments
import kotlinx.serialization.json.Json

internal class SidpApi(private val httpClient: HttpClient) : IamMarker {
    suspend fun exchangeGuestEgkCode(idpToken: String, code: String, state: String, sessionIdVau: String): AuthCodeResponse {
        val response = httpClient.get({
            url { appendPathSegments("/$idpToken/code") }

            parameter("code", code)
            parameter("state", state)
            parameter("session_id_vau", sessionIdVau)
        })
        // The default Json configuration rejects unknown keys, so a response with extra fields
        // makes this call throw.
        return Json.decodeFromString(AuthCodeResponse.serializer(), response.bodyAsText())
    }

    suspend fun postConsentRequest(idpToken: String, request: AuthCodeGuestEgkRequest): AuthCodeResponse {
        val response = httpClient.post {
            url { appendPathSegments("/$idpToken/code/guest_egk") }
            setBody(request)
        }
        return Json.decodeFromString(AuthCodeResponse.serializer(), response.bodyAsText())
    }

    companion object
}
