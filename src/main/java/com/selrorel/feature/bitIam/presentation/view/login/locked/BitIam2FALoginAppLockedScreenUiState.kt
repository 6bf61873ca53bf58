/*
 * Screen state carrying only the base website URL, never updated.
 */
package com.selrorel.feature.bitIam.presentation.view.login.locked

data class BitIam2FALoginAppLockedScreenUiState(
    val baseWebsiteUrl: String,
)
