/*
 * Holds one catalog record for kotlinx.serialization, mapping snake_case JSON keys onto Kotlin
 * properties.
 */
package com.selrorel.common.networking.dto.bonus.catalog

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both payment fields default to null, so input without those keys still decodes, while the other
 * three keys are required.
 */
@Serializable
data class CatalogDto(
    @SerialName("catalog_id")
    val catalogId: String,
    @SerialName("catalog_type")
    val catalogType: Int,
    val year: Int,
    @SerialName("payment_status")
    val paymentStatusDto: PaymentStatusDto? = null,
    @SerialName("payment_requirements_fulfilled")
    val paymentRequirementsFulfilled: Boolean? = null
)
