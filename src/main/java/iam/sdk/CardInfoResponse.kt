/*
 * Holds card delivery, PIN delivery and NFC flags, each possibly null. Extra attributes are kept
 * as raw JSON and turned into strings on every read.
 */
package iam.sdk

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

@Serializable
internal data class CardInfoResponse(
    val cardSecurelyDelivered: Boolean?,
    val cardPinSecurelyDelivered: Boolean?,
    val nfcCapable: Boolean?,
    private val _additionalAttributes: JsonObject?,
) {
    val additionalAttributes: Map<String, String>
        get() {
            val json = _additionalAttributes ?: return emptyMap()
            // Each value is decoded as a string with the default Json, so a non-string value such
            // as an object makes this getter throw.
            return json.mapValues { (_, v) -> Json.decodeFromJsonElement<String>(v) }
        }
}
