/*
 * Decodes one consent record from JSON, reading id from the "_id" key; additional may be absent
 * and then stays null.
 */
package com.selrorel.common.networking.dto.consents

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ConsentsDto(
    @SerialName("_id")
    val id: String,
    val status: Int,
    val additional: List<ConsentAdditionalDto>? = null
)
