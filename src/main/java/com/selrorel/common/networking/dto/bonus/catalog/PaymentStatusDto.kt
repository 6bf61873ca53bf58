/*
 * Holds one payment status record decoded from JSON with kotlinx.serialization, mapping each
 * snake_case key to a Kotlin property through SerialName. Every monetary value goes through
 * BigDecimalFlexibleAsNumberSerializer rather than the default handling, so amounts arrive as
 * BigDecimal. Dates are kept as raw strings and are not parsed here.
 */
package com.selrorel.common.networking.dto.bonus.catalog

import com.selrorel.common.networking.dto.serializer.BigDecimalFlexibleAsNumberSerializer
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first five properties have no default, so a payload missing any of those keys fails to
 * decode with a serialization exception. The remaining properties default to null, so an absent
 * key or an explicit JSON null both yield null.
 */
@Serializable
data class PaymentStatusDto(
    @SerialName("current_amount")
    @Serializable(with = BigDecimalFlexibleAsNumberSerializer::class)
    val currentAmount: BigDecimal,

    @SerialName("max_amount")
    @Serializable(with = BigDecimalFlexibleAsNumberSerializer::class)
    val maxAmount: BigDecimal,

    @SerialName("process_status")
    val processStatus: Int,

    @SerialName("option_id")
    val optionId: Int,

    @SerialName("available_options")
    val availableOptions: Int,

    @SerialName("payment_fulfilled_amount")
    @Serializable(with = BigDecimalFlexibleAsNumberSerializer::class)
    val paymentFulfilledAmount: BigDecimal? = null,

    @SerialName("attained_amount")
    @Serializable(with = BigDecimalFlexibleAsNumberSerializer::class)
    val attainedAmount: BigDecimal? = null,

    @SerialName("cash_amount")
    @Serializable(with = BigDecimalFlexibleAsNumberSerializer::class)
    val cashAmount: BigDecimal? = null,

    @SerialName("cash_date")
    val cashDate: String? = null,

    @SerialName("cash_rounded")
    @Serializable(with = BigDecimalFlexibleAsNumberSerializer::class)
    val cashRounded: BigDecimal? = null,

    @SerialName("reward_amount")
    @Serializable(with = BigDecimalFlexibleAsNumberSerializer::class)
    val rewardAmount: BigDecimal? = null,

    @SerialName("reward_date")
    val rewardDate: String? = null,

    @SerialName("reward_rounded")
    @Serializable(with = BigDecimalFlexibleAsNumberSerializer::class)
    val rewardRounded: BigDecimal? = null,

    @SerialName("option_date")
    val optionDate: String? = null,

    @SerialName("rewards")
    val rewards: List<RewardDto>? = null
)
