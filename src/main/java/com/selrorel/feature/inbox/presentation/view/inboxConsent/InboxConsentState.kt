/*
 * Screen state for the inbox consent flow, starting in loading with every dialog hidden and no
 * email address.
 */
package com.selrorel.feature.inbox.presentation.view.inboxConsent

data class InboxConsentState(
    val isLoading: Boolean = true,
    val showErrorDialog: Boolean = false,
    val showOptInDialog: Boolean = false,
    val showOptInChoiceDialog: Boolean = false,
    val showNoEmailDialog: Boolean = false,
    val showCheckEmailDialog: Boolean = false,
    val email: String? = null
)
