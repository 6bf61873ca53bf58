/*
 * Wraps a JWS string that toString returns unchanged; nothing parses it.
 */
package com.teltalio.epa.iam.sdk.model

class JWS(private val jws: String) {
    override fun toString(): String {
        return jws
    }
}
