/*
 * Card data for PaginationCardData lists, holding a title, a description, an optional timestamp, a
 * numeric status and sections.
 */
package com.selrorel.common.ui.components.cards

import com.selrorel.common.ui.interfaces.PaginationCardData
import java.time.LocalDateTime

/**
 * Callers must supply statusNum and sectionDataList, and sectionDataList is the only property that
 * can be reassigned later.
 */
data class InquiriesCardData(
    override val title: String = "",
    val description: String = "",
    val date: LocalDateTime? = null,
    val statusNum: Int,
    var sectionDataList: List<CardSectionData>
) : PaginationCardData
