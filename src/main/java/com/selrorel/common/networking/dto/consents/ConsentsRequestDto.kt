/*
 * Consent request body: id serializes under the plain "id" key, and additional is one optional
 * object rather than a list.
 */
package com.selrorel.common.networking.dto.consents

import kotlinx.serialization.Serializable

@Serializable
class ConsentsRequestDto(
    val id: String,
    val status: Int,
    val additional: ConsentAdditionalRequestDto? = null
)
