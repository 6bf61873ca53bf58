package com.selrorel.common.ui.components.cards

import com.selrorel.common.ui.interfaces.PaginationCardData
import java.time.LocalDate

/**
 * Both content-description dates have no default and must always be passed, though null is
 * accepted.
 */
data class SickNoteCardData(
    override val title: String = "",
    val startDate: String = "",
    val endDate: String = "",
    val reason: String = "",
    var isESickNote: Boolean = true,
    val action: () -> Unit = {},
    val startDateContentDescription: LocalDate?,
    val endDateContentDescription: LocalDate?
) : PaginationCardData
