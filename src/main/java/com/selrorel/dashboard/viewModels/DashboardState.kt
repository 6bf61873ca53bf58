/*
 * Snapshot of the dashboard screen's values: dialog and reload flags, the inbox unread count and
 * the greeting suffix.
 */
package com.selrorel.dashboard.viewModels

data class DashboardState(
    var profileResponse: String = "",
    var showSectionLockDialog: Boolean = false,
    var showProfileErrorDialog: Boolean = false,
    var reloadScreen: Boolean = false,

    // Inbox
    var inboxUnreadCount: Int = 0,

    val welcomeText: String = ""
)
