/*
 * Carries inbox document details and a total count, both defaulting null.
 */
package com.selrorel.common.networking.model.inbox

@Deprecated("Löschen")
data class InboxData(
    val documents: List<InboxDataDetail>? = null,
    val totalCount: Int? = null
)
