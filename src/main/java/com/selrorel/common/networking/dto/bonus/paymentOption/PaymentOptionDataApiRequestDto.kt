/*
 * Serializable data element pairing a required type string with optional attributes.
 */
package com.selrorel.common.networking.dto.bonus.paymentOption

import kotlinx.serialization.Serializable

@Serializable
data class PaymentOptionDataApiRequestDto(
    val type: String,
    val attributes: PaymentOptionRequestDto? = null,
)
