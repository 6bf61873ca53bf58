/*
 * Holds name parts decoded by kotlinx.serialization; every field defaults to null, so missing keys
 * decode without error.
 */
package com.selrorel.common.networking.dto.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case JSON keys to the three camelCase properties; prefix, affix and
 * title use their own names.
 */
@Serializable
data class NameDto(
    @SerialName("first_name") val firstName: String? = null,
    val prefix: String? = null,
    val affix: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("full_insurant_title") val fullInsurantTitle: String? = null,
    val title: String? = null
)
