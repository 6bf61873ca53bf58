/*
 * AfterConsentUpdateAction carries the ConsentState that results from a consent update.
 */
package com.selrorel.feature.inbox.presentation.view.inboxConsent

import com.selrorel.feature.inbox.domain.model.ConsentState

sealed interface InboxConsentUiEvent {
    data class AfterConsentUpdateAction(val consentState: ConsentState) : InboxConsentUiEvent
}
