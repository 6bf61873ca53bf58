/*
 * Immutable payment status in which amounts come as Doubles, and cash and reward amounts and dates
 * come as Strings.
 */
package com.selrorel.common.networking.model.bigtionaer

data class PaymentStatus(
    val attainedAmount: Double?,
    val availableOptions: Int?,
    val cashAmount: String?,
    val cashDate: String?,
    val cashRounded: String?,
    val currentAmount: Double?,
    val maxAmount: Double?,
    val optionDate: String?,
    val optionId: Int?,
    val paymentFulfilledAmount: Double?,
    val processStatus: Int,
    val rewardAmount: String?,
    val rewardDate: String?,
    val rewardRounded: String?,
    val rewards: List<Reward>?
)
