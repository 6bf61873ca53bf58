/*
 * Describes one inbox document; only documentId is required, and only readDate can be reassigned.
 */
package com.selrorel.common.networking.model.inbox

data class InboxDataDetail(
    val documentId: String,
    val documentName: String? = null,
    val documentType: String? = null,
    val documentUrl: String? = null,
    val creationDate: String? = null,
    var readDate: String? = null
)
