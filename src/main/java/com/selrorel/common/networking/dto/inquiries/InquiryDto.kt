/*
 * Carries one inquiry to and from JSON via kotlinx.serialization, keeping dates as unparsed
 * strings and read and unread message counts apart.
 */
package com.selrorel.common.networking.dto.inquiries

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps snake_case keys; inquiryName and prospectId decode as null when absent, but any
 * other missing key makes decoding fail.
 */
@Serializable
data class InquiryDto(
    @SerialName("inquiry_id")
    val inquiryId: String,

    val status: Int,

    @SerialName("date_created")
    val dateCreated: String,

    @SerialName("date_processed")
    val dateProcessed: String,

    @SerialName("messages_read_count")
    val messagesReadCount: Int,

    @SerialName("messages_unread_count")
    val messagesUnreadCount: Int,

    @SerialName("inquiry_name")
    val inquiryName: String? = null,

    @SerialName("prospect_id")
    val prospectId: String? = null
)
