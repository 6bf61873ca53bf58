package com.selrorel.feature.inbox.domain.model

data class InboxDataDetail(
    val documentId: String,
    val documentName: String?,
    val documentType: String?,
    val documentUrl: String?,
    val creationDate: String?,
    var readDate: String? = null
)
