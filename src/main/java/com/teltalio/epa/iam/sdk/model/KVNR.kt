/*
 * Holds a KVNR normalized to uppercase, so equality, hashing and output ignore the input's letter
 * case.
 */
package com.teltalio.epa.iam.sdk.model

class KVNR(kvnr: String) {
    private val kvnr = kvnr.uppercase()

    init {
        // Checked after uppercasing; an empty input throws IllegalArgumentException.
        require(this.kvnr.isNotEmpty()) { "KVNR must not be empty" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as KVNR

        if (kvnr != other.kvnr) return false

        return true
    }

    override fun hashCode(): Int {
        return kvnr.hashCode()
    }

    override fun toString(): String = kvnr
}
