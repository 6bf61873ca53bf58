/*
 * Holds postal address parts as nullable strings, all defaulting to null when omitted.
 */
package com.selrorel.feature.profile.domain.model

data class Address(
    val city: String? = null,
    val country: String? = null,
    val housenumber: String? = null,
    val state: String? = null,
    val street: String? = null,
    val zip: String? = null
)
