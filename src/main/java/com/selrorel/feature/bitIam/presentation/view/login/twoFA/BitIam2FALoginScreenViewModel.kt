package com.selrorel.feature.bitIam.presentation.view.login.twoFA

/**
 * Matches the default remainingAttempts in BitIam2FALoginUiState; change both together.
 */
private const val MAX_REMAINING_ATTEMPTS = 3

private const val VALID_INPUT_LENGTH = 6
