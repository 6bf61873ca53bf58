// Stand-in for the Zitadel token endpoint (ZitadelTokenProviderImpl): POST /oauth/v2/token with the client-credentials
// form, answering an OAuth2TokenResponse. Not part of the app.
package standins.backend

import java.net.URLDecoder
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class ZitadelStandIn(private val state: BackendState) : Dispatcher() {

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.method != "POST" || request.path?.substringBefore('?') != "/oauth/v2/token") {
            return MockResponse().setResponseCode(404)
        }
        val form = request.body.readUtf8().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        // Hook: the client id and secret are not checked (the app's build sets none yet).
        if (form["grant_type"] != "client_credentials") {
            return MockResponse().setResponseCode(400).setHeader("Content-Type", "application/json")
                .setBody("""{"error":"unsupported_grant_type"}""")
        }
        val token = state.newToken().also { state.zitadelTokens += it }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"access_token":"$token","token_type":"Bearer","expires_in":3600,"scope":"${form["scope"].orEmpty()}"}"""
        )
    }
}
