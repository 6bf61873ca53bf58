/*
 * Wraps a String in its own inline value class so a Jti cannot be confused with any other plain
 * string.
 */
package com.selrorel.feature.bitIam.domain.model.value

@JvmInline
value class Jti(val value: String)
