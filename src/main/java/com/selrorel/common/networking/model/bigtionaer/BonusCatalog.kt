/*
 * Identifies a catalog by id, type and year; both payment fields are nullable without defaults.
 */
package com.selrorel.common.networking.model.bigtionaer

data class BonusCatalog(
    val catalogId: String,
    val catalogType: Int,
    val paymentRequirementsFulfilled: Boolean?,
    val paymentStatus: PaymentStatus?,
    val year: Int
)
