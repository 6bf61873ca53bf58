/*
 * Wraps a string key id with equality and hashing by that string, and createNew builds fresh ids
 * from a KVNR, an ik and a random UUID.
 */
package com.teltalio.epa.iam.sdk.model

import java.util.UUID

class AppBindingKeyId constructor(private val value: String) {

    override fun toString(): String = value

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other?.javaClass != AppBindingKeyId::class.java) {
            return false
        }
        val that = other as AppBindingKeyId
        return value == that.value
    }

    override fun hashCode(): Int = value.hashCode()

    companion object {
        // The random UUID suffix makes each call give a distinct id, shaped "<kvnr>-<ik>-<uuid>".
        fun createNew(kvnr: KVNR, ik: String): AppBindingKeyId = AppBindingKeyId(
            "$kvnr-$ik-${UUID.randomUUID()}"
        )
    }
}
