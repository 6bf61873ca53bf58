package com.selrorel.common.coredomain.model.model.inbox

/**
 * The number of unread inbox documents, shown as the dashboard badge.
 */
data class InboxUnreadCountData(
    val unreadCount: Int,
)
