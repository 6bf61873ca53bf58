package com.selrorel.session

/**
 * This equals the default secondsTillLogout in SessionEventUiState, so change both together.
 */
private const val SESSION_LOGOUT_TIMER_SECONDS = 60
