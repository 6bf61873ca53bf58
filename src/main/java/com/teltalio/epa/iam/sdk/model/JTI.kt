/*
 * Wraps a token identifier string so it compares, hashes and prints by its contents.
 */
package com.teltalio.epa.iam.sdk.model

class JTI(private val contents: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as JTI

        if (contents != other.contents) return false

        return true
    }

    /**
     * Matches equals, so JTIs work as map or set keys.
     */
    override fun hashCode(): Int {
        return contents.hashCode()
    }

    override fun toString(): String {
        return contents
    }
}
