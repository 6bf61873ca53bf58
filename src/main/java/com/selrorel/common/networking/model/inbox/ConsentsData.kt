/*
 * Wraps a list of ConsentData records under one data field.
 */
package com.selrorel.common.networking.model.inbox

data class ConsentsData(
    val data: List<ConsentData>
)
