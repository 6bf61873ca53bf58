/*
 * Converts the inquiries response DTO into the domain Inquiries model by copying each field of the
 * nested inquiry DTO one to one, leaving the raw dates unchanged.
 */
package com.selrorel.common.networking.remote.insurants

import com.selrorel.common.networking.dto.inquiries.InquiriesApiDto
import com.selrorel.common.networking.model.inquiries.Inquiries
import com.selrorel.common.networking.model.inquiries.Inquiry

/**
 * mapNotNull drops entries whose inquiryDto is null instead of failing, so the result can hold
 * fewer inquiries than data has entries, and an empty data list gives an empty Inquiries.
 */
fun InquiriesApiDto.toDomain(): Inquiries = Inquiries(
    inquiries = data.mapNotNull { inquiryApiData ->
        inquiryApiData.inquiryDto?.let { dto ->
            Inquiry(
                rawDateProcessed = dto.dateProcessed,
                rawDateCreated = dto.dateCreated,
                prospectId = dto.prospectId,
                messagesReadCount = dto.messagesReadCount,
                messagesUnreadCount = dto.messagesUnreadCount,
                status = dto.status,
                inquiryId = dto.inquiryId,
                inquiryName = dto.inquiryName
            )
        }
    }
)
