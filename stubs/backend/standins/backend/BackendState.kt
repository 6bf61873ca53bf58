// Stand-in for the backend's data store: one insurant's data, loaded from stubs/backend/seed.json and changed by the
// app's requests (consents, payment option, documents read, feedback, uploads). Not part of the app.
package standins.backend

import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class BackendState private constructor(seed: JsonObject) {
    val insurantId: String = seed.str("insurantId")
    val profile: JsonObject = seed.getValue("profile").jsonObject
    /** The insurant's sick notes; the doctors' practices add to them (a test adds a year's notes). */
    val sickNotes: MutableList<JsonObject> = Collections.synchronizedList(seed.list("sickNotes").toMutableList())
    val inquiries: List<JsonObject> = seed.list("inquiries")
    val bonusYear: Int = seed.getValue("bonusYear").jsonPrimitive.content.toInt()
    val formNodes: List<JsonObject> = seed.list("formNodes")
    /** The CMS's section locks; its editors change them (PUT stand-in/section-locks/{lockId}, see BackendStandIn). */
    val sectionLocks: MutableList<JsonObject> = Collections.synchronizedList(seed.list("sectionLocks").toMutableList())
    val verificationSheet: JsonObject = seed.getValue("verificationSheet").jsonObject

    /** Consents by their type (attributes._id): status and the additional name/value pairs. */
    val consents: MutableMap<String, Consent> = Collections.synchronizedMap(linkedMapOf())

    private val seededConsents = seed.list("consents")

    init {
        loadConsents()
    }

    private fun loadConsents() {
        seededConsents.associateTo(consents) {
            it.str("_id") to Consent(
                status = it.getValue("status").jsonPrimitive.content.toInt(),
                additional = it["additional"]?.jsonArray?.associate { a ->
                    a.jsonObject.str("name") to a.jsonObject.str("value")
                }.orEmpty().toMutableMap(),
            )
        }
    }

    /** Inbox documents in the seed's order; readDate is set when the app downloads one. */
    val documents: List<Document> = seed.list("documents").map {
        Document(
            id = it.str("id"),
            name = it.str("name"),
            type = it.str("type"),
            creationDate = it.str("creation_date"),
            seededReadDate = it["read_date"]?.takeIf { d -> d !is JsonNull }?.jsonPrimitive?.content,
            pdfLines = it.getValue("pdf").jsonArray.map { l -> l.jsonPrimitive.content },
        )
    }

    /** Bonus catalogs; the payment option (PaymentStatus.option_id) changes on PUT payment-option. */
    val catalogs: List<Catalog> = seed.list("catalogs").map {
        Catalog(
            id = it.str("id"),
            attributes = it.getValue("attributes").jsonObject,
            requirement = it.getValue("requirement").jsonObject,
            measures = it.list("measures"),
        )
    }

    /** CSRF tokens this backend handed out (session/token, public-forms/session/token). */
    val csrfTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Client-credentials tokens the Zitadel stand-in issued (X-Zitadel-Token is not checked yet: a hook). */
    val zitadelTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** What the app sent: feedback submissions (the FeedbackFormDto JSON) and uploaded files by their uuid. */
    val feedbackSubmissions: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val uploads: MutableMap<String, Upload> = ConcurrentHashMap()

    /** Web form submissions posted by the form pages (app.test.example), by service url. */
    val formSubmissions: MutableList<Pair<String, String>> = Collections.synchronizedList(mutableListOf())

    class Consent(@Volatile var status: Int, val additional: MutableMap<String, String>)

    class Document(
        val id: String,
        val name: String,
        val type: String,
        val creationDate: String,
        val seededReadDate: String?,
        val pdfLines: List<String>,
    ) {
        @Volatile var readDate: String? = seededReadDate

        fun markRead() {
            if (readDate == null) readDate = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
        }
    }

    class Catalog(
        val id: String,
        @Volatile var attributes: JsonObject,
        val requirement: JsonObject,
        val measures: List<JsonObject>,
    ) {
        /** Sets payment_status.option_id (1 cash, 3 payback, as PaymentSummaryViewModel counts them) and option_date to today. */
        fun setPaymentOption(optionId: Int) = setPaymentStatus(
            mapOf("option_id" to JsonPrimitive(optionId), "option_date" to JsonPrimitive(java.time.LocalDate.now().toString()))
        )

        /** Replaces [fields] of payment_status (the insurer's side, e.g. available_options 8: the plus bonus). */
        @Synchronized
        fun setPaymentStatus(fields: Map<String, JsonPrimitive>) {
            attributes = JsonObject(attributes + ("payment_status" to JsonObject(attributes.getValue("payment_status").jsonObject + fields)))
        }
    }

    class Upload(val id: String, val fileName: String, val url: String, val bytes: ByteArray)

    /** Paths whose server is down (POST stand-in/outage), until the reset. */
    val outages: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The consents and the documents' read dates as seeded (a test's new person), every server up; the rest stays as the app left it. */
    fun reset() {
        outages.clear()
        synchronized(consents) { consents.clear(); loadConsents() }
        documents.forEach { it.readDate = it.seededReadDate }
    }

    fun newToken(): String = UUID.randomUUID().toString()

    companion object {
        fun load(file: File): BackendState = BackendState(Json.parseToJsonElement(file.readText()).jsonObject)

        private fun JsonObject.str(key: String): String = getValue(key).jsonPrimitive.content
        private fun JsonObject.list(key: String): List<JsonObject> = getValue(key).jsonArray.map(JsonElement::jsonObject)
    }
}
