/*
 * Postal address model for kotlinx.serialization.
 */
package com.selrorel.common.networking.dto.profile

import kotlinx.serialization.Serializable

/**
 * All fields default to null, so keys missing from the input decode without error.
 */
@Serializable
data class AddressDto(
    val zip: String? = null,
    val country: String? = null,
    val housenumber: String? = null,
    val city: String? = null,
    val street: String? = null,
    val state: String? = null
)
