// Stand-in for https://app.test.insurance.example: the legacy file upload (BackendConnectionImpl.postFileUpload, a
// POST of the file's bytes to the form's upload url) with the CSRF token from the backend's session/token. Not part of the app.
package standins.backend

import java.io.File
import java.net.URLDecoder
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import standins.StandIns
import standins.Tokens

class LegacyUploadStandIn(private val state: BackendState) : Dispatcher() {

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.method != "POST") return MockResponse().setResponseCode(405)
        if (!Tokens.isAuthorized(request)) return MockResponse().setResponseCode(401)
        if (request.getHeader("X-CSRF-Token") !in state.csrfTokens) return MockResponse().setResponseCode(403)
        val bytes = request.body.readByteArray()
        if (bytes.isEmpty()) return MockResponse().setResponseCode(422)
        // Content-Disposition: file; filename="<URL-encoded name>"
        val fileName = request.getHeader("Content-Disposition")?.substringAfter("filename=\"", "")?.substringBefore('"')
            ?.let { URLDecoder.decode(it, "UTF-8") }.orEmpty()
        val id = state.newToken()
        state.uploads[id] = BackendState.Upload(id, fileName, request.path.orEmpty(), bytes)
        File(StandIns.outDir, "uploads").apply { mkdirs() }.resolve("$id-${fileName.ifEmpty { "file" }}").writeBytes(bytes)
        return MockResponse().setHeader("Content-Type", "application/json").setBody("""{"data":[{"id":"$id"}]}""")
    }
}
