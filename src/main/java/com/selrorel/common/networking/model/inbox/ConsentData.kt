/*
 * Holds one consent record with an integer status and referenced data.
 */
package com.selrorel.common.networking.model.inbox

data class ConsentData(
    val id: String,
    val status: Int,
    val dataId: String,
    val dataType: String,
)
