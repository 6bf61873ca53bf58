package com.selrorel.session

/**
 * By default the dialog is hidden, the countdown is 60 seconds and nothing is loading.
 */
internal data class SessionEventUiState(
    val showSessionAboutToExpire: Boolean = false,
    val secondsTillLogout: Int = 60,
    val isStayAuthenticatedLoading: Boolean = false,
)
