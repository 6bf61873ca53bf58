/*
 * Screen state for the session-expiry dialog, its countdown and authentication in progress.
 */
package com.selrorel.session

data class SessionEventUiState(
    val isSessionAboutToExpire: Boolean = false,
    val secondsTillLogout: Int = 60,
    val isAuthenticating: Boolean = false,
)
