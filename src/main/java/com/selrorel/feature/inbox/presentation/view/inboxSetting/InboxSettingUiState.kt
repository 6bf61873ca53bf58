/*
 * Holds one immutable snapshot of the inbox setting screen; its defaults describe a state that is
 * not loading, not digital and shows no error.
 */
package com.selrorel.feature.inbox.presentation.view.inboxSetting

data class InboxSettingUiState(
    val isLoading: Boolean = false,
    val isDigital: Boolean = false,
    val showErrorDialog: Boolean = false,
    val currentInboxMethod: String = "",
    val shouldCheckEmail: Boolean = false,
)
