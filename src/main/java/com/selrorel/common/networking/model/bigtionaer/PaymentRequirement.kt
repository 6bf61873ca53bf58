/*
 * Immutable value holding three required integer counts, none of which may be null.
 */
package com.selrorel.common.networking.model.bigtionaer

data class PaymentRequirement(
    val precautions: Int,
    val preventions: Int,
    val vitalSigns: Int
)
