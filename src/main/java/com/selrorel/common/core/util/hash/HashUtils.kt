/*
 * Hashes a string with SHA-256 and returns the digest as lowercase hex.
 */
package com.selrorel.common.core.util.hash

import java.security.MessageDigest

fun String.sha256(): String {
    val bytes = MessageDigest.getInstance("SHA-256").digest(this.toByteArray())
    // Each byte becomes two hex digits, so the result is always 64 characters.
    return bytes.joinToString("") { "%02x".format(it) }
}
