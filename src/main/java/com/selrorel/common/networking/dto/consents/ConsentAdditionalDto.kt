/*
 * Serializable name/value pair; both default to null, so either may be missing from JSON.
 */
package com.selrorel.common.networking.dto.consents

import kotlinx.serialization.Serializable

@Serializable
data class ConsentAdditionalDto(
    val name: String? = null,
    val value: String? = null,
)
