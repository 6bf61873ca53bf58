package com.selrorel.common.ui.components.cards

import com.selrorel.common.ui.interfaces.PaginationCardData
import java.time.LocalDateTime

/**
 * isOpened is mutable yet part of equals and hashCode.
 */
data class InboxCardData(
    override val title: String = "",
    val date: String = "",
    val id: String = "",
    val dateTime: LocalDateTime? = null,
    var isOpened: Boolean = true,
    val action: () -> Unit = {},
) : PaginationCardData
