/*
 * Serializable attributes holding one required option taken from a nested enum.
 */
package com.selrorel.common.networking.dto.bonus.paymentOption

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PaymentOptionRequestDto(
    val option: PaymentOptionEnum
) {
    @Serializable
    enum class PaymentOptionEnum {
        /**
         * Encoded and decoded by these SerialName strings, not by the constant names.
         */
        @SerialName("cash")
        CASH,

        @SerialName("payback")
        PAYBACK,
    }
}
