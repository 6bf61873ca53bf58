/*
 * Wraps a single year number and carries no other data.
 */
package com.selrorel.common.networking.model.bigtionaer

data class CurrentBonusYear(
    val year: Int
)
