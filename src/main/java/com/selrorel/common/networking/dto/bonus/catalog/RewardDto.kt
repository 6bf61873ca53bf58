/*
 * Describes one reward entry that is exchanged over the network through kotlinx.serialization.
 */
package com.selrorel.common.networking.dto.bonus.catalog

import com.selrorel.common.networking.dto.serializer.BigDecimalFlexibleAsNumberSerializer
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key entry_date maps to entryDate, and a missing note, type or iban decodes as null.
 */
@Serializable
data class RewardDto(
    @Serializable(with = BigDecimalFlexibleAsNumberSerializer::class)
    val amount: BigDecimal,
    @SerialName("entry_date") val entryDate: String,
    val note: String? = null,
    val type: String? = null,
    val iban: String? = null,
)
