package com.selrorel

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/** The backend stand-in's control (stubs/backend, BackendStandIn.control): the insurer's side, over HTTP from any class loader. */
object Backend {
    private const val URL = "https://app.test.backend.example/stand-in/"
    private val client = OkHttpClient()

    /** The insurant's consents and the documents' read dates as seeded, every server up. */
    fun reset() { post(URL + "reset") }

    /** The server behind [path] is down (503) until the reset. */
    fun outage(path: String) { post(URL + "outage", listOf("path" to path)) }

    /** Sets consent [id] to [status]; null: the insurant was never asked. */
    fun setConsent(id: String, status: Int?) { post(URL + "consent", listOfNotNull("id" to id, status?.let { "status" to "$it" })) }

    /** The consent's status as the backend holds it, null when there is none. */
    fun consent(id: String): Int? = consentOf(id)?.getInt("status")

    /** The version the consent was given for, null when there is none. */
    fun consentVersion(id: String): String? = consentOf(id)?.optString("version")

    private fun consentOf(id: String) = client.newCall(Request.Builder().url(URL + "consent/$id").build()).execute().use {
        if (it.code == 404) null else JSONObject(it.body!!.string())
    }

    /** Posts [form] to a stand-in's control [url] (this backend's or the identity server's); returns the answer's body. */
    fun post(url: String, form: List<Pair<String, String>> = emptyList()): String {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        return client.newCall(Request.Builder().url(url).post(body).build()).execute().use {
            check(it.isSuccessful) { "$url: ${it.code}" }
            it.body?.string().orEmpty()
        }
    }
}
