/*
 * Wraps a parsed well-known JSON object and derives three lazily cached views: all string-valued
 * primitive entries, a validated home community id under hcid, and a vau_issuer value that must be
 * a network URL. Validation failures throw on first property access, not at construction.
 */
package com.teltalio.epa.iam.sdk.model

import android.webkit.URLUtil
import com.teltalio.epa.iam.sdk.exception.HCIDInvalidFormatException
import com.teltalio.epa.iam.sdk.exception.VauIssuerUrlInvalidException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

class IamWellKnownMetadata(
    private val metadata: JsonObject
) {
    /**
     * Objects, arrays and JSON null entries are skipped, and the returned map is a read-only copy.
     */
    val data: Map<String, String> by lazy {
        val data = HashMap<String, String>()
        for (key in metadata.keys) {
            val value = metadata[key] ?: continue
            val p = value as? JsonPrimitive ?: continue
            p.contentOrNull?.let { data[key] = it }
        }
        data.toMap()
    }

    /**
     * Sollte ein hcid Eintrag in der well-known fehlen, dann kann dieser Wert hier null sein.
     */
    val homeCommunityId: String? by lazy {
        if (metadata.containsKey(HCID_KEY)) {
            val hcId = metadata[HCID_KEY]?.jsonPrimitive?.content
            // An absent key yields null, but a present value that fails the regex throws.
            if (hcId != null && hcidRegex.matches(hcId)) {
                hcId
            } else {
                throw HCIDInvalidFormatException()
            }
        } else {
            null
        }
    }

    val vauIssuerUrl: String? by lazy {
        if (metadata.containsKey(VAU_ISSUER_KEY)) {
            metadata[VAU_ISSUER_KEY]?.jsonPrimitive?.content?.let { vauIss ->
                vauIss
                    .takeIf { URLUtil.isNetworkUrl(it) }
                    ?: throw VauIssuerUrlInvalidException()
            }
        } else {
            null
        }
    }

    companion object {
        private val HCID_KEY = "hcid"
        /**
         * Matches e.g. 1.2.276 or urn:oid:2.0.5; each later arc is either 0 or has no leading
         * zero.
         */
        private val hcidRegex = "(^(urn:oid:)?([0-2])((\\.0)|(\\.[1-9][0-9]*))*$)".toRegex()
        private val VAU_ISSUER_KEY = "vau_issuer"
    }
}
