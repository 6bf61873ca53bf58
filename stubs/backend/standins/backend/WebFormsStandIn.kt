// Stand-in for https://app.test.example: the web form pages the WebView loads (WebFormScreen: base + the CMS form node's
// links.self, with the Authorization header). Each page talks to the app's JS bridge "bigAppForms" (formLoaded,
// clickFileUpload, formSubmitted) and listens for its selroRelForm.upload* events; a POST to the page stores the
// submission. Not part of the app.
package standins.backend

import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import standins.Tokens

class WebFormsStandIn(private val state: BackendState) : Dispatcher() {

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.path.orEmpty().substringBefore('?')
        val form = state.formNodes.find { it["links"]?.jsonObject?.get("self")?.jsonPrimitive?.content == path }
            ?: return MockResponse().setResponseCode(404)
        if (!Tokens.isAuthorized(request)) return MockResponse().setResponseCode(401)
        val attributes = form.getValue("attributes").jsonObject
        val key = attributes.getValue("named_entities_key").jsonPrimitive.content
        return when (request.method) {
            "GET" -> MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody(page(attributes["title"]?.jsonPrimitive?.content.orEmpty(), key))
            "POST" -> {
                state.formSubmissions += path to request.body.readUtf8()
                MockResponse().setResponseCode(204)
            }
            else -> MockResponse().setResponseCode(405)
        }
    }

    private fun page(title: String, key: String) = """
        <!DOCTYPE html>
        <html><head><meta charset="utf-8"><title>${title.escapeHtml()}</title></head>
        <body>
        <h1>${title.escapeHtml()}</h1>
        <form id="form">
          <textarea name="message"></textarea>
          <button type="button" id="upload" data-field="attachment" data-url="/upload/$key"
            onclick="bigAppForms.clickFileUpload(this.dataset.field, this.dataset.url)">Datei hochladen</button>
          <ul id="files"></ul>
          <button type="submit">Absenden</button>
        </form>
        <script>
          var fileIds = [];
          window.addEventListener('selroRelForm.uploadSucceeded', function (e) {
            fileIds.push(e.detail.fileId);
            document.getElementById('files').insertAdjacentHTML('beforeend', '<li>' + e.detail.fileId + '</li>');
          });
          document.getElementById('form').addEventListener('submit', function (e) {
            e.preventDefault();
            var body = JSON.stringify({ message: this.message.value, files: fileIds });
            fetch(location.pathname, { method: 'POST', headers: { 'Content-Type': 'application/json' }, body: body })
              .then(function () { bigAppForms.formSubmitted(); });
          });
          bigAppForms.formLoaded();
        </script>
        </body></html>
    """.trimIndent()

    private fun String.escapeHtml() = replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
}
