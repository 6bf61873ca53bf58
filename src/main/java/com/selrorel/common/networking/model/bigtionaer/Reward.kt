/*
 * Immutable reward entry: entryDate is always required, while note and type may be null.
 */
package com.selrorel.common.networking.model.bigtionaer

data class Reward(
    val entryDate: String,
    val note: String?,
    val type: String?
)
