/*
 * Holds one inquiry with its read and unread message counts, status and raw date strings.
 */
package com.selrorel.common.networking.model.inquiries

import com.selrorel.common.core.DateTimeUtil
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class Inquiry(
    private val rawDateProcessed: String,
    private val rawDateCreated: String,
    val prospectId: String?,
    val messagesReadCount: Int,
    val messagesUnreadCount: Int,
    val status: Int,
    val inquiryId: String,
    val inquiryName: String?,
) {

    /**
     * Parsed again on every read from rawDateCreated as an ISO date-time; the type allows null.
     */
    val dateCreated: LocalDateTime?
        get() = DateTimeUtil.parseWithLocalDateTimeOrNull(rawDateCreated, formatter)


    companion object {
        private val formatter = DateTimeFormatter.ISO_DATE_TIME
    }
}
