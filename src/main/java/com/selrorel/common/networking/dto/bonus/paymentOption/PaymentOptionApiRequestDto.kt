/*
 * Top-level serializable request body holding one optional data element.
 */
package com.selrorel.common.networking.dto.bonus.paymentOption

import kotlinx.serialization.Serializable

@Serializable
data class PaymentOptionApiRequestDto(
    val data: PaymentOptionDataApiRequestDto? = null
)
