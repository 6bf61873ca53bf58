package com.selrorel.common.ui.components.cards

import com.selrorel.common.ui.interfaces.PaginationCardData
import java.time.LocalDateTime

/**
 * isRead is mutable yet part of equals and hashCode.
 */
data class InboxCardData(
    override val title: String = "",
    val date: String = "",
    val id: String = "",
    val dateAsDateTime: LocalDateTime? = null,
    var isRead: Boolean = true,
    val onClick: () -> Unit = {},
) : PaginationCardData
