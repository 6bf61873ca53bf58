// Stand-in for https://app.test.backend.example: the OGS APIs (InsurantsApi, DocumentsApi, BonusApi), the CMS
// (CmsDrupalApi), the feedback webform (FeedbackApi) and the legacy BackendApi's CSRF token, over BackendState.
// Not part of the app.
package standins.backend

import java.io.File
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import standins.StandIns
import standins.Tokens

class BackendStandIn(private val state: BackendState, private val zitadel: ZitadelStandIn) : Dispatcher() {

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = ("https://host" + request.path).toHttpUrl()
        val path = url.encodedPath.trimEnd('/')
        val segments = path.removePrefix("/").split('/')
        val method = request.method.orEmpty()
        if (path in state.outages) return MockResponse().setResponseCode(503)
        // ZitadelAuthModule's token URL is on this host
        if (path == "/oauth/v2/token") return zitadel.dispatch(request)
        // The CMS client sends no session token (CmsApiModule has no AuthInterceptor): its paths are open.
        when {
            method == "GET" && path == "/api/form-nodes" ->
                return json(buildJsonObject { put("data", buildJsonArray { state.formNodes.forEach { add(it) } }) })
            method == "GET" && segments.size == 5 && path.startsWith("/api/sections_lock/list/") ->
                return sectionLocks(client = segments[3], version = segments[4])
            method == "GET" && path == "/api/bigtionaer/verification-sheet" ->
                return pdf((state.verificationSheet.getValue("lines") as JsonArray).map { it.jsonPrimitive.content }, "Nachweisbogen.pdf")
        }
        if (path.startsWith("/stand-in/")) return control(method, path.removePrefix("/stand-in/"), request.body.readUtf8())
        if (!Tokens.isAuthorized(request)) return MockResponse().setResponseCode(401)
        return when {
            method == "GET" && path == "/api/insurant/profile" ->
                json(buildJsonObject {
                    put("data", resource(state.insurantId, "ProfileResource", state.profile))
                })
            method == "GET" && path == "/api/insurant/consents" -> consents(url.queryParameter("id"))
            method == "PUT" && path == "/api/insurant/consents" -> changeConsent(request.body.readUtf8())
            method == "GET" && path == "/api/insurant/sick-notes" ->
                collection(path, state.sickNotes.mapIndexed { i, note -> resource("sick-note-${i + 1}", "SickNoteResource", note) })
            method == "GET" && path == "/api/insurant/inquiries" ->
                collection(path, state.inquiries.map { resource(it.getValue("inquiry_id").jsonPrimitive.content, "InquiryResource", it) })
            method == "GET" && path == "/api/documents" ->
                collection(path, state.documents.map { resource(it.id, "DocumentResource", documentAttributes(it)) })
            method == "GET" && path == "/api/documents/unread-count" ->
                json(buildJsonObject {
                    put("data", resource("unread-count", "UnreadDocumentCountResource", buildJsonObject {
                        put("unread_count", state.documents.count { it.readDate == null })
                    }))
                })
            method == "GET" && segments.size == 4 && path.startsWith("/api/documents/") && segments[3] == "download" -> {
                val document = state.documents.find { it.id == segments[2] } ?: return MockResponse().setResponseCode(404)
                document.markRead()
                pdf(document.pdfLines, document.name + ".pdf")
            }
            method == "GET" && path == "/api/bonus/year" ->
                json(buildJsonObject {
                    put("data", resource("current-year", "CurrentBonusYearResource", buildJsonObject { put("year", state.bonusYear) }))
                })
            method == "GET" && path == "/api/bonus/catalogs" ->
                collection(path, state.catalogs.map { resource(it.id, "CatalogResource", it.attributes) })
            path.startsWith("/api/bonus/catalogs/") && segments.size == 5 -> catalogPart(method, segments[3], segments[4], request)
            // Each call hands out a fresh random token, and every token handed out stays accepted
            // for any caller: the feedback POST only checks that the token is among them, and
            // reset() leaves them in place. Drupal core's session/token instead returns one token
            // tied to the caller's session and checks X-CSRF-Token against that session.
            method == "GET" && (path == "/public-forms/session/token" || path == "/session/token") ->
                MockResponse().setHeader("Content-Type", "text/plain").setBody(state.newToken().also { state.csrfTokens += it })
            method == "POST" && path == "/api/webform/submission/app_feedback_fuer_native_impleme" -> {
                if (request.getHeader("X-CSRF-Token") !in state.csrfTokens) return MockResponse().setResponseCode(403)
                val sid = state.newToken()
                val submission = request.body.readUtf8()
                state.feedbackSubmissions += submission
                File(StandIns.outDir, "feedback").apply { mkdirs() }.resolve("$sid.json").writeText(submission)
                json(buildJsonObject { put("sid", sid) })
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    /**
     * What happens at the insurer outside the app, reachable from any class loader: POST stand-in/reset → the insurant's
     * consents and read dates as seeded; POST stand-in/consent (form id, status) sets a consent, without status removes
     * it (the insurant was never asked); GET stand-in/consent/{id} → {status, version}, or 404 when there is none; PUT
     * stand-in/section-locks/{lockId} → a CMS editor changes a section lock; POST stand-in/catalogs/{id}/payment-status
     * (form: numeric payment_status fields, e.g. available_options=8, the plus bonus) changes a catalog's payment status
     * and answers it (as GET there does); POST stand-in/sick-notes (form: date) → a doctor's practice sends a sick note,
     * a copy of the seed's first one on that day; POST stand-in/outage (form: path) → that path answers 503 until the reset.
     */
    private fun control(method: String, action: String, body: String): MockResponse {
        val form = body.split('&').filter { '=' in it }.associate {
            it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        return when {
            method == "POST" && action == "reset" -> { state.reset(); MockResponse().setResponseCode(204) }
            method == "POST" && action == "outage" -> { state.outages += form["path"] ?: return MockResponse().setResponseCode(422); MockResponse().setResponseCode(204) }
            method == "PUT" && action.startsWith("section-locks/") -> editSectionLock(action.removePrefix("section-locks/"), parse(body))
            method == "POST" && action == "consent" -> {
                val id = form["id"] ?: return MockResponse().setResponseCode(422)
                val status = form["status"]?.toIntOrNull()
                synchronized(state.consents) {
                    if (status == null) state.consents.remove(id)
                    else state.consents.getOrPut(id) { BackendState.Consent(status, mutableMapOf()) }.status = status
                }
                MockResponse().setResponseCode(204)
            }
            method == "POST" && action == "sick-notes" -> {
                val day = JsonPrimitive(form["date"] ?: return MockResponse().setResponseCode(422))
                state.sickNotes += JsonObject(state.sickNotes.first() + listOf("diagnosis_date", "sick_note_start", "sick_note_end").associateWith { day })
                MockResponse().setResponseCode(204)
            }
            method == "GET" && action.startsWith("consent/") -> {
                val consent = state.consents[action.removePrefix("consent/")] ?: return MockResponse().setResponseCode(404)
                json(buildJsonObject { put("status", consent.status); consent.additional["Version"]?.let { put("version", it) } })
            }
            action.startsWith("catalogs/") && action.endsWith("/payment-status") -> {
                val catalog = state.catalogs.find { it.id == action.split('/')[1] } ?: return MockResponse().setResponseCode(404)
                if (method == "POST") catalog.setPaymentStatus(form.mapValues { JsonPrimitive(it.value.toInt()) })
                json(catalog.attributes.getValue("payment_status").jsonObject)
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun catalogPart(method: String, catalogId: String, part: String, request: RecordedRequest): MockResponse {
        val catalog = state.catalogs.find { it.id == catalogId } ?: return MockResponse().setResponseCode(404)
        return when {
            method == "GET" && part == "requirement" ->
                json(buildJsonObject { put("data", resource(catalog.id, "RequirementResource", catalog.requirement)) })
            method == "GET" && part == "measures" ->
                json(buildJsonObject {
                    put("data", resource(catalog.id, "MeasuresResource", buildJsonObject {
                        put("catalog_id", catalog.id)
                        put("measures", buildJsonArray { catalog.measures.forEach { add(it) } })
                    }))
                })
            method == "PUT" && part == "payment-option" -> {
                val option = parse(request.body.readUtf8())["data"]?.jsonObject?.get("attributes")?.jsonObject
                    ?.get("option")?.jsonPrimitive?.content
                when (option) {
                    "cash" -> catalog.setPaymentOption(1)
                    "payback" -> catalog.setPaymentOption(3)
                    else -> return MockResponse().setResponseCode(422)
                }
                MockResponse().setResponseCode(204)
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun consents(id: String?): MockResponse {
        val selected = synchronized(state.consents) { state.consents.filterKeys { id == null || it == id }.toList() }
        return collection("/api/insurant/consents", selected.map { (type, consent) ->
            resource("/api/insurant/consents/$type", type, buildJsonObject {
                put("_id", type)
                put("status", consent.status)
                put("additional", buildJsonArray {
                    synchronized(state.consents) { consent.additional.toMap() }.forEach { (name, value) -> add(buildJsonObject { put("name", name); put("value", value) }) }
                })
            })
        })
    }

    /** PUT api/insurant/consents: data.attributes {id, status, additional {items: [{id, name, value}]}}. */
    private fun changeConsent(body: String): MockResponse {
        val attributes = parse(body)["data"]?.jsonObject?.get("attributes")?.jsonObject
            ?: return MockResponse().setResponseCode(422)
        val type = attributes["id"]?.jsonPrimitive?.content ?: return MockResponse().setResponseCode(422)
        val status = attributes["status"]?.jsonPrimitive?.content?.toIntOrNull() ?: return MockResponse().setResponseCode(422)
        val additional = attributes["additional"] as? JsonObject
        synchronized(state.consents) {
            val consent = state.consents.getOrPut(type) { BackendState.Consent(status, mutableMapOf()) }
            consent.status = status
            // The items' keys as ConsentAdditionalItemRequestDto declares them (id, name, value), or as
            // TermsOfUseConsentMapper passes them (label, status).
            ((additional?.get("items") ?: additional?.get("values")) as? JsonArray)?.forEach {
                val item = it.jsonObject
                val name = (item["name"] ?: item["label"] ?: item["id"])?.jsonPrimitive?.content ?: return@forEach
                (item["value"] ?: item["status"])?.jsonPrimitive?.content?.let { value -> consent.additional[name] = value }
            }
        }
        return MockResponse().setResponseCode(204)
    }

    /** An editor changes a section lock: the body's fields replace the lock's (e.g. {"active": true, "actions": ["close"]}). */
    private fun editSectionLock(lockId: String, fields: JsonObject): MockResponse = synchronized(state.sectionLocks) {
        val index = state.sectionLocks.indexOfFirst { it.getValue("lockId").jsonPrimitive.content == lockId }
        if (index < 0) return MockResponse().setResponseCode(404)
        state.sectionLocks[index] = JsonObject(state.sectionLocks[index] + fields)
        MockResponse().setResponseCode(204)
    }

    private fun sectionLocks(client: String, version: String): MockResponse {
        val locks = synchronized(state.sectionLocks) { state.sectionLocks.toList() }.filter {
            it.getValue("clientId").jsonPrimitive.content == client &&
                it.getValue("clientVersion").jsonPrimitive.content.let { v -> v == version || v == "*" } &&
                it.getValue("active").jsonPrimitive.content == "true"
        }
        return json(buildJsonObject { put("data", buildJsonArray { locks.forEach { add(it) } }) })
    }

    private fun documentAttributes(document: BackendState.Document) = buildJsonObject {
        put("name", document.name)
        put("type", document.type)
        put("url", "/api/documents/${document.id}/download")
        put("creation_date", document.creationDate)
        put("read_date", document.readDate)
    }

    private fun resource(id: String, type: String, attributes: JsonObject) = buildJsonObject {
        put("id", id)
        put("type", type)
        put("attributes", attributes)
    }

    private fun collection(self: String, data: List<JsonObject>) = json(buildJsonObject {
        put("data", buildJsonArray { data.forEach { add(it) } })
        put("links", buildJsonObject { put("self", self) })
        put("meta", buildJsonObject { put("totalItems", data.size) })
    })

    private fun parse(body: String): JsonObject =
        runCatching { Json.parseToJsonElement(body).jsonObject }.getOrDefault(JsonObject(emptyMap()))

    private fun json(body: JsonObject) = MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())
}

/**
 * A PDF answer with the file name in Content-Disposition (FileUtils.getFile reads it from there), in both the plain
 * and the extended form, as servers commonly send it.
 */
internal fun pdf(lines: List<String>, fileName: String): MockResponse =
    MockResponse().setHeader("Content-Type", "application/pdf")
        .setHeader("Content-Disposition", "attachment; filename=\"$fileName\"; " +
            "filename*=UTF-8''${java.net.URLEncoder.encode(fileName, "UTF-8").replace("+", "%20")}")
        .setBody(okio.Buffer().write(Pdf.of(lines)))
