/*
 * Holds the immutable inbox screen state that InboxViewModel publishes; it starts in loading with
 * no messages, and every change is a copy with some flags or the message list replaced.
 */
package com.selrorel.feature.inbox.presentation.view.inbox

import com.selrorel.feature.inbox.domain.model.ConsentState
import com.selrorel.feature.inbox.domain.model.InboxDataDetail

data class InboxState(
    val isReloadScreenNeeded: Boolean = false,
    val lastInboxState: ConsentState? = null,
    val showBackendRequestErrorDialog: Boolean = false,
    val showDownloadFailedDialog: Boolean = false,
    val showOptInDialog: Boolean = false,
    val isLoading: Boolean = true,
    val isLoadingTimeout: Boolean = false,
    val isInboxViewActive: Boolean = false,
    val triggerReloadScreen: Boolean = false,
    val inboxCount: Int = 0,
    val messages: List<InboxDataDetail> = emptyList()
)
